/*
 * Per-device form of KitRfgwApi for one gateway: the same calls without the gateway's handle,
 * which the gateway object supplies itself.
 */
package com.ixnezo.wukit.support_devs.rfgw;

import com.ixnezo.wukit.clibinterface.ClibRfDevCommInfo;
import com.ixnezo.wukit.clibinterface.ClibRfGwInfo;

public interface RfgwApi {
    int rfgwBindSlave(long rfSlaveUid);
    int rfgwChangeSlaveName(int rfSlavehandle, String name);
    ClibRfGwInfo rfgwGetInfo();
    ClibRfDevCommInfo rfgwGetSlaveCommInfo(int rfSlaveHandle);
    int rfgwQuerySlaveList();
    int rfgwQuerySlaveStat(int[] slaveHandle);
    int rfgwQueryUpgrade();
    int rfgwUnbindSlave(int[] rfslaveHandle);
    int rfgwUnbindSlaveAll();
}
