/*
 * Handle-based RF gateway calls: bind a slave by its uid, rename a slave, query the slave list,
 * state or upgrade, unbind chosen slaves or all of them, and read gateway or slave info. Slaves
 * are named by their own handles alongside the gateway's handle, and the arrays select several
 * slaves at once.
 */
package com.ixnezo.wukit.support_devs.rfgw;

import com.ixnezo.wukit.clibinterface.ClibRfDevCommInfo;
import com.ixnezo.wukit.clibinterface.ClibRfGwInfo;

public interface KitRfgwApi {
    int rfgwBindSlave(int masterHandle, long rfSlaveUid);
    int rfgwChangeSlaveName(int masterHandle, int rfSlavehandle, String name);
    ClibRfGwInfo rfgwGetInfo(int masterHandle);
    ClibRfDevCommInfo rfgwGetSlaveCommInfo(int masterHandle, int rfSlaveHandle);
    int rfgwQuerySlaveList(int masterHandle);
    int rfgwQuerySlaveStat(int handle, int[] slaveHandle);
    int rfgwQueryUpgrade(int handle);
    int rfgwUnbindSlave(int handle, int[] rfSlaveHandle);
    int rfgwUnbindSlaveAll(int rfMasterHandle);
}
