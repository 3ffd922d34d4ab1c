/*
 * A power plug on the UDP protocol that switches power and reads the plug's info through CLib with
 * its handle. epSetPower maps the library result with KitRs.clibRsMap, while epGetInfo returns
 * ClibEplugInfo just as the library gives it.
 */
package com.ixnezo.wukit.support_devs.wuneng;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibEplugInfo;
import com.ixnezo.wukit.dev.BaseUdpDev;
import com.ixnezo.wukit.devdata.BaseUdpDevInfo;
import com.ixnezo.wukit.kits.KitRs;

/**
 * A plain power plug.
 */
public class EplugDev extends BaseUdpDev {
    public EplugDev(BaseUdpDevInfo info) {
        super(info);
    }

    public int epSetPower(boolean on) {
        return KitRs.clibRsMap(CLib.ClEplugCtrlPower(getHandle(), on));
    }

    public ClibEplugInfo epGetInfo() {
        return CLib.ClEplugGetInfo(getHandle());
    }
}
