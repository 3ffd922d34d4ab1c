/*
 * Common data of an RF slave: its own handle, the gateway's master_handle, its name, its sn and
 * its two types.
 */
package com.ixnezo.wukit.clibinterface;

public class ClibRfDevCommInfo {
    public int handle;
    public int master_handle;
    public String name;
    public long sn;
    public int sub_type;
    public int ext_type;
}
