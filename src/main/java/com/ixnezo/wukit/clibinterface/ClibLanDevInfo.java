package com.ixnezo.wukit.clibinterface;

/**
 * One device seen by the LAN probe. sm_success_time is the seconds since the device finished smart
 * config, 0 when it did not.
 */
public class ClibLanDevInfo {
    public int handle;
    public long dev_sn;
    public int dev_type;
    public int ext_type;
    public int sm_success_time;
}
