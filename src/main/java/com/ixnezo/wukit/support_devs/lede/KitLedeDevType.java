/*
 * A device type that builds LedeDev objects from the UDP device info that
 * KitBaseUdpDevType.getDevInfo returns for a handle.
 */
package com.ixnezo.wukit.support_devs.lede;

import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.devdata.BaseUdpDevInfo;
import com.ixnezo.wukit.support_devs.KitBaseUdpDevType;

public class KitLedeDevType extends KitBaseUdpDevType {
    public KitLedeDevType(int[] subTypes, int[][] extTypes) {
        super(subTypes, extTypes);
    }

    @Override
    public BaseWifiDev generateDev(int handle) {
        BaseUdpDevInfo info = getDevInfo(handle);
        // A null result stands in for a device with no info, since every getter of the device
        // would read that info.
        return info == null ? null : new LedeDev(info);
    }
}
