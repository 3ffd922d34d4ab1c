/*
 * Registry of device types that routes a (sub, ext) pair to the first registered KitBaseDevType
 * whose isMyType accepts it, then delegates info loading, device creation or the RF-slave query to
 * that type. Types are checked in insertion order, so an earlier registration shadows any later
 * one that accepts the same pair.
 */
package com.ixnezo.wukit.support_devs;

import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.devdata.BaseWifiDevInfo;

import java.util.ArrayList;

public class KitDevTypeHelper {
    public static final byte UNKOWN_TYPE = (byte) 0xff;
    protected ArrayList<KitBaseDevType> supportDevType;

    public KitDevTypeHelper() {
        supportDevType = new ArrayList<KitBaseDevType>();
    }

    public void addSupportDevType(KitBaseDevType devType) {
        supportDevType.add(devType);
    }

    public void clearSupportDevTYpe() {
        supportDevType.clear();
    }

    /**
     * Stops at the first match even if that type returns null; later matching types are never
     * asked. generateDev and isRfSlave behave the same way.
     */
    public BaseWifiDevInfo getDevInfo(int handle, int sub, int ext) {
        for (KitBaseDevType type : supportDevType) {
            if (type.isMyType(sub, ext)) return type.getDevInfo(handle);
        }
        return null;
    }

    public BaseWifiDev generateDev(int handle, int sub, int ext) {
        for (KitBaseDevType type : supportDevType) {
            if (type.isMyType(sub, ext)) return type.generateDev(handle);
        }
        return null;
    }


    public boolean isRfSlave(int sub, int ext) {
        for (KitBaseDevType type : supportDevType) {
            if (type.isMyType(sub, ext)) return type.isRfSlave();
        }
        return false;
    }

    public boolean isSupportType(int sub, int ext) {
        for (KitBaseDevType type : supportDevType) {
            if (type.isMyType(sub, ext)) return true;
        }
        return false;
    }

    /**
     * Both bytes must equal the byte 0xff, so a pair such as (0xff, 0x01) is not unknown.
     */
    public boolean isUnkownType(byte sub, byte ext) {
        return (sub == UNKOWN_TYPE && ext == UNKOWN_TYPE);
    }
}
