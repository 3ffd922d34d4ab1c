/*
 * Handle-based form of AirplugApi: each call takes the device handle first, then the same argument
 * type as the matching per-device call. Some parameter names differ from AirplugApi's, such as
 * wind for stat, temp for adjust and power for enable, but the order and types stay the same.
 */
package com.ixnezo.wukit.support_devs.wukong;

import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.clibinterface.ClibAirplugCurveCtrl;
import com.ixnezo.wukit.clibinterface.ClibAirplugTempCtrl;

public interface KitAirplugApi {
    ClibAirPlugInfo acGetInfo(int handle);
    int acJustifyFanGear(int handle, boolean enable);
    int acJustifyFanStat(int handle, byte wind);
    int acJustifyPower(int handle, boolean power);
    int acJustifyRoomTemp(int handle, short temp);
    int acResetIrCodeId(int handle, int code_id);
    int acSetChildLock(int handle, byte enable);
    int acSetCurveCtrl(int handle, ClibAirplugCurveCtrl curveCtrl);
    int acSetMode(int handle, byte mode);
    int acSetPower(int handle, boolean power);
    int acSetTemp(int handle, byte temp);
    int acSetTempCtrl(int handle, ClibAirplugTempCtrl tempCtrl);
    int acSetWindDirection(int handle, byte wd);
    int acSetWindGear(int handle, byte wind);
    /**
     * Starts a match for code_id; acStopCodeMatch ends it.
     */
    int acStartCodeMatch(int handle, int code_id);
    int acStopCodeMatch(int handle);
}
