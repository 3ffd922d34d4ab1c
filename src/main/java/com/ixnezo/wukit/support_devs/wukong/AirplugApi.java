/*
 * Per-device air plug controls: read ClibAirPlugInfo; set power, mode, temperature, wind gear,
 * wind direction and child lock; set curve or temperature control; adjust power, fan and room
 * temperature; and start, stop or reset code matching by code id. Every call except acGetInfo
 * returns an int result code.
 */
package com.ixnezo.wukit.support_devs.wukong;

import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.clibinterface.ClibAirplugCurveCtrl;
import com.ixnezo.wukit.clibinterface.ClibAirplugTempCtrl;

public interface AirplugApi {
    ClibAirPlugInfo acGetInfo();
    int acJustifyFanGear(boolean enable);
    int acJustifyFantat(byte stat);
    int acJustifyPower(boolean enable);
    int acJustifyRootTemp(short adjust);
    int acResetIrCodeId(int codeId);
    int acSetChildLock(byte stat);
    int acSetCurveCtrl(ClibAirplugCurveCtrl ctrl);
    int acSetMode(byte mode);
    int acSetPower(boolean on);
    int acSetTemp(byte temp);
    int acSetTempCtrl(ClibAirplugTempCtrl ctrl);
    int acSetWindDirection(byte direct);
    int acSetWindGear(byte gear);
    int acStartCodeMatch(int codeId);
    int acStopCodeMatch();
}
