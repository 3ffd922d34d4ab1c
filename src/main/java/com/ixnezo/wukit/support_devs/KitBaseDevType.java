/*
 * Describes a family of devices by sub type and ext type codes and serves as the factory hook for
 * their info and device objects. isMyType decides membership. getDevInfo, generateDev, getInfoFlag
 * and isRfSlave are defaults here that return null or false, and subclasses override them.
 */
package com.ixnezo.wukit.support_devs;

import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.devdata.BaseWifiDevInfo;

import java.util.BitSet;

/**
 * this class is used for generate dev and dev info
 */
public class KitBaseDevType {
    public static final int UNKOWN_SUBTYPE = 255;
    public static final int UNKOWN_EXTTYPE = 255;

    /**
     * Parallel to extTypes: row i of extTypes lists the ext types accepted for subTypes[i].
     */
    protected int[] subTypes;
    protected int[][] extTypes;

    protected   KitBaseDevType(int[] subTypes, int[][] extTypes) {
        this.subTypes = subTypes;
        this.extTypes = extTypes;
    }

    /**
     * A null extTypes accepts any ext type for a listed sub type. Example: subTypes {0x15,0x16}
     * with two rows of 1..5 matches (0x16, 3) at i=1, j=2, but not (0x16, 6). Subtype 255 is
     * rejected before the scan, while exttype 255 gets no special check.
     */
    public boolean isMyType(int subtype, int exttype) {
        if (subTypes == null || subtype==UNKOWN_SUBTYPE) return false;
        int i, j;
        for (i = 0; i < subTypes.length; i++) {
            if (subtype == subTypes[i]) {
                if(extTypes == null) return true;
                for (j = 0; j < extTypes[i].length; j++) {
                    if (exttype == extTypes[i][j]) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    public BaseWifiDevInfo getDevInfo(int devHandle) {
        return null;
    }


    public BaseWifiDev generateDev(int devHandle) {
        return null;
    }

    public BitSet getInfoFlag() {
        return null;
    }
    public boolean isRfSlave() {
        return false;
    }

    public enum INFO_BIT {
        INFO_BIT_COMMON, INFO_BIT_TIMER,
        INFO_BIT_ELEC, INFO_BIT_LED, INFO_BIT_SMART,
        INFO_BIT_AIRPLUG, INFO_BIT_EPLUG,
        INFO_BIT_UDP_COMMON, INFO_BIT_UDP_DEV, INFO_BIT_EH_WK, INFO_BIT_SLAVES_TYPE
    }

}
