/*
 * Short form of one RF slave behind a gateway, as kept in RfgwInfo.slaveDigests: its handle,
 * dev_type and ext_type.
 */
package com.ixnezo.wukit.support_devs;

public class RfSlaveDigest {
    public int handle;
    public byte dev_type;
    public byte ext_type;
}
