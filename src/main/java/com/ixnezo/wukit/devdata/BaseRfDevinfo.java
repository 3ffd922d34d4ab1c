/*
 * Cached data of an RF slave, the counterpart of BaseWifiDevInfo; KitRfgwTypeHelper.getRfDevInfo
 * returns it.
 */
package com.ixnezo.wukit.devdata;

import com.ixnezo.wukit.clibinterface.ClibRfDevCommInfo;

public class BaseRfDevinfo {
    public ClibRfDevCommInfo commonInfo;
}
