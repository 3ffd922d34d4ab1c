/*
 * Wi-Fi device info plus the library's CommUdpInfo; LedeDev and EplugDev are built from it.
 */
package com.ixnezo.wukit.devdata;

import com.ixnezo.clib.CommUdpInfo;

public class BaseUdpDevInfo extends BaseWifiDevInfo {
    public CommUdpInfo commUdpInfo;
}
