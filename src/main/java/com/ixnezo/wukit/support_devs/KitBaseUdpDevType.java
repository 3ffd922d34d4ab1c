/*
 * Base for UDP device types. getDevInfo fetches a device's info from the native library, passing
 * the flag set from getInfoFlag and the class name from getInfoClassName; subclasses override
 * both.
 */
package com.ixnezo.wukit.support_devs;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.devdata.BaseUdpDevInfo;

import java.util.BitSet;

public abstract class KitBaseUdpDevType extends KitBaseDevType {
    protected KitBaseUdpDevType(int[] subTypes, int[][] extTypes) {
        super(subTypes, extTypes);
    }

    public String getInfoClassName() {
        return "";
    }

    @Override
    public BaseUdpDevInfo getDevInfo(int devHandle) {
        return CLib.ClSdkGetUdpDev(devHandle, getInfoFlag(), getInfoClassName());
    }

    @Override
    public BitSet getInfoFlag() {
        // Sets INFO_BIT ordinals 0, 7 and 8 on a fresh set, so subclasses can call this and add
        // further bits to the result.
        BitSet infoFlag = new BitSet();
        infoFlag.set(INFO_BIT.INFO_BIT_COMMON.ordinal());
        infoFlag.set(INFO_BIT.INFO_BIT_UDP_COMMON.ordinal());
        infoFlag.set(INFO_BIT.INFO_BIT_UDP_DEV.ordinal());
        return infoFlag;
    }
}
