/*
 * Cached data of a Wi-Fi device; BaseWifiDev reads all of its identity and status from commonInfo.
 */
package com.ixnezo.wukit.devdata;

import com.ixnezo.wukit.clibinterface.ClibCommonDevInfo;

public class BaseWifiDevInfo {
    public ClibCommonDevInfo commonInfo;
}
