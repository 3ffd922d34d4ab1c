/*
 * The smart power-on, power-off and sleep modes of a device, matching the layout of ClibSmartInfo.
 * Each mode has one setter for its enable flag and a separate setter for its parameter object.
 * smartGetInfo reads all three back, and every setter returns an int result code.
 */
package com.ixnezo.wukit.devapi;

import com.ixnezo.wukit.clibinterface.ClibAirconSmartOffParam;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartOnParam;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartSleepParam;
import com.ixnezo.wukit.clibinterface.ClibSmartInfo;

public interface DevSmartApi {
    ClibSmartInfo smartGetInfo();
    int smartSetPowerOffEnable(boolean enable);
    int smartSetPowerOffParam(ClibAirconSmartOffParam param);
    int smartSetPowerOnEnable(boolean enable);
    int smartSetPowerOnParam(ClibAirconSmartOnParam param);
    int smartSetSleepEnable(boolean enable);
    int smartSetSleepParam(ClibAirconSmartSleepParam param);
}
