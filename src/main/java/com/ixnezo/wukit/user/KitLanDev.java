package com.ixnezo.wukit.user;

import com.ixnezo.wukit.clibinterface.ClibLanDevInfo;

/**
 * A device found on the LAN by the probe.
 */
public class KitLanDev {
    public int handle;
    public long sn;
    public int sub_type;
    public int ext_type;

    public KitLanDev(ClibLanDevInfo info) {
        handle = info.handle;
        sn = info.dev_sn;
        sub_type = info.dev_type;
        ext_type = info.ext_type;
    }
}
