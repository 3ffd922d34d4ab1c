/*
 * Builds airplug device objects for the types passed to it. getDevInfo asks the native CLib for a
 * handle's AirplugInfo, using the flag set from getInfoFlag. generateDev then wraps that info in a
 * new AirplugDev. When the native call returns null, generateDev returns null and no device is
 * created.
 */
package com.ixnezo.wukit.support_devs.wukong;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.support_devs.KitBaseDevType;

import java.util.BitSet;

public class KitWukongDevType extends KitBaseDevType {

    public KitWukongDevType(int[] devTypes, int[][] subDevTypes) {
        super(devTypes, subDevTypes);
    }

    @Override
    public AirplugDev generateDev(int handle) {
        AirplugDev dev = null;
        AirplugInfo info = getDevInfo(handle);
        if (info != null) {
            dev = new AirplugDev(info);
        }
        return dev;
    }

    @Override
    public AirplugInfo getDevInfo(int handle) {
        AirplugInfo info = null;
        info = CLib.ClSdkGetDevAirplug(handle, getInfoFlag());
        return info;
    }

    @Override
    public BitSet getInfoFlag() {
        BitSet bitSet = new BitSet();
        // request info flags 0 through 5
        for (int flag = 0; flag < 6; flag++) {
            bitSet.set(flag);
        }
        return bitSet;
    }
}
