/*
 * A device type that builds an EplugDev from the UDP device info that KitBaseUdpDevType.getDevInfo
 * returns for a handle.
 */
package com.ixnezo.wukit.support_devs.wuneng;

import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.devdata.BaseUdpDevInfo;
import com.ixnezo.wukit.support_devs.KitBaseUdpDevType;

public class KitWunengDevType extends KitBaseUdpDevType {
    public KitWunengDevType(int[] subTypes, int[][] extTypes) {
        super(subTypes, extTypes);
    }

    @Override
    public BaseWifiDev generateDev(int handle) {
        BaseUdpDevInfo info = getDevInfo(handle);
        // When there is no info, the result is null rather than a device, since each of the
        // device's getters reads that info.
        return info == null ? null : new EplugDev(info);
    }
}
