/*
 * Gateway info: the UDP device data, the library's gateway info, and one RfSlaveDigest for each
 * slave the gateway lists.
 */
package com.ixnezo.wukit.support_devs.rfgw;

import com.ixnezo.wukit.clibinterface.ClibRfGwInfo;
import com.ixnezo.wukit.devdata.BaseUdpDevInfo;
import com.ixnezo.wukit.support_devs.RfSlaveDigest;

public class RfgwInfo extends BaseUdpDevInfo {
    public ClibRfGwInfo rfgwInfo;
    public RfSlaveDigest[] slaveDigests;
}
