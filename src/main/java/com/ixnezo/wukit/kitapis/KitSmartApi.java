/*
 * Handle-based form of DevSmartApi: each call takes the device handle first, then the same enable
 * flag or parameter object for power on, power off or sleep. smartGetInfo returns the
 * ClibSmartInfo that holds all three modes' flags and parameters.
 */
package com.ixnezo.wukit.kitapis;

import com.ixnezo.wukit.clibinterface.ClibAirconSmartOffParam;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartOnParam;
import com.ixnezo.wukit.clibinterface.ClibAirconSmartSleepParam;
import com.ixnezo.wukit.clibinterface.ClibSmartInfo;

public interface KitSmartApi {
    ClibSmartInfo smartGetInfo(int handle);
    int smartSetPowerOffEnable(int handle, boolean enable);
    int smartSetPowerOffParam(int handle, ClibAirconSmartOffParam param);
    int smartSetPowerOnEnable(int handle, boolean enable);
    int smartSetPowerOnParam(int handle, ClibAirconSmartOnParam param);
    int smartSetSleepEnable(int handle, boolean enable);
    int smartSetSleepParam(int handle, ClibAirconSmartSleepParam param);
}
