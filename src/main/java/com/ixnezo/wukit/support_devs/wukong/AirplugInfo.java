/*
 * Cached data of an air plug: the common Wi-Fi info plus its own state, timers, electricity
 * metering, LEDs and smart modes, each held in the library object of that kind.
 */
package com.ixnezo.wukit.support_devs.wukong;

import com.ixnezo.wukit.clibinterface.ClibAirPlugInfo;
import com.ixnezo.wukit.clibinterface.ClibElecInfo;
import com.ixnezo.wukit.clibinterface.ClibLedInfo;
import com.ixnezo.wukit.clibinterface.ClibSmartInfo;
import com.ixnezo.wukit.clibinterface.ClibTimerInfo;
import com.ixnezo.wukit.devdata.BaseWifiDevInfo;

public class AirplugInfo extends BaseWifiDevInfo {
    public ClibAirPlugInfo airPlugInfo;
    public ClibTimerInfo timer_info;
    public ClibElecInfo elec_info;
    public ClibLedInfo led_info;
    public ClibSmartInfo smart_info;
}
