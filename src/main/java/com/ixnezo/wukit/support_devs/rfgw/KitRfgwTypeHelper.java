/*
 * Finds the registered RF device type for a slave's sub and ext types and hands the work to it,
 * either to read the slave's info or to build a new slave device. Both public methods return null
 * when no RF type matches.
 */
package com.ixnezo.wukit.support_devs.rfgw;

import com.ixnezo.wukit.dev.BaseRfDev;
import com.ixnezo.wukit.devdata.BaseRfDevinfo;
import com.ixnezo.wukit.support_devs.KitBaseDevType;
import com.ixnezo.wukit.support_devs.KitBaseRfDevType;
import com.ixnezo.wukit.support_devs.KitDevTypeHelper;

/**
 * A type helper that also knows RF slave types: the first registered RF type matching the slave's
 * types builds it.
 */
public class KitRfgwTypeHelper extends KitDevTypeHelper {
    private KitBaseRfDevType findRfType(int sub, int ext) {
        // Walks the inherited supportDevType list in order and skips non-RF types even if their
        // types match, so a Wi-Fi type can never build a slave.
        for (KitBaseDevType type : supportDevType) {
            if (type instanceof KitBaseRfDevType && type.isMyType(sub, ext)) return (KitBaseRfDevType) type;
        }
        return null;
    }

    public BaseRfDevinfo getRfDevInfo(int masterHandle, int slaveHandle, int sub, int ext) {
        KitBaseRfDevType type = findRfType(sub, ext);
        // masterHandle and slaveHandle go to the type unchanged; sub and ext only choose which
        // type handles them.
        return type == null ? null : type.getRfSlaveInfo(masterHandle, slaveHandle);
    }

    public BaseRfDev generateRfDev(int masterHandle, int slaveHandle, int sub, int ext) {
        KitBaseRfDevType type = findRfType(sub, ext);
        // As with getRfDevInfo, an unmatched pair of types gives null rather than a device.
        return type == null ? null : type.generateRfSlave(masterHandle, slaveHandle);
    }
}
