/*
 * Base for RF slave device types. getRfSlaveInfo asks the native library for a slave's info
 * object, using the class name from getSlaveInfoClassName and the bit set from getInfoFlag.
 * Subclasses supply generateRfSlave to build the slave device itself.
 */
package com.ixnezo.wukit.support_devs;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.dev.BaseRfDev;
import com.ixnezo.wukit.devdata.BaseRfDevinfo;

import java.util.BitSet;

public abstract class KitBaseRfDevType extends KitBaseDevType {

    protected KitBaseRfDevType(int[] subTypes, int[][] extTypes) {
        super(subTypes, extTypes);
    }

    public String getSlaveInfoClassName() {
        return "";
    }

    @Override
    public BitSet getInfoFlag() {
        // The bits set here are RF_INFO_BIT ordinals (1 and 2), not INFO_BIT ordinals.
        BitSet infoFlag = new BitSet();
        infoFlag.set(RF_INFO_BIT.SLAVE_INFO_BIT_RF_SLAVE_COMM.ordinal());
        infoFlag.set(RF_INFO_BIT.SLAVE_INFO_BIT_RF_DEV.ordinal());

        return infoFlag;
    }

    public BaseRfDevinfo getRfSlaveInfo(int rfMasterHandle, int rfSlaveUid) {
        String className = getSlaveInfoClassName();
        // The default empty name makes this return null without a native call, so a subtype must
        // override getSlaveInfoClassName for the lookup to happen.
        if (className == null || className.length() == 0)
            return null;
        return CLib.ClSdkGetRfSlaveInfo(rfMasterHandle, rfSlaveUid, className, getInfoFlag());
    }

    public abstract BaseRfDev generateRfSlave(int masterHandle, int rfSlaveUid);

    protected enum RF_INFO_BIT {
        SLAVE_INFO_BIT_SLAVE_COMM, //slave common info
        SLAVE_INFO_BIT_RF_SLAVE_COMM, //rf slave common info
        SLAVE_INFO_BIT_RF_DEV, SLAVE_INFO_BIT_HIGHEST
    }

}
