/*
 * Controls a Lede light: set and delete timers, change its state and read its info. The setters
 * return CLib's code mapped through KitRs.clibRsMap, while ledeGetInfo returns the library's
 * ClibLedeInfo unmapped. getHandle reads the inherited Wi-Fi device info, so that info must be set
 * before any call.
 */
package com.ixnezo.wukit.support_devs.lede;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibLedeInfo;
import com.ixnezo.wukit.clibinterface.ClibLedeStat;
import com.ixnezo.wukit.clibinterface.ClibLedeTimer;
import com.ixnezo.wukit.dev.BaseUdpDev;
import com.ixnezo.wukit.devdata.BaseUdpDevInfo;
import com.ixnezo.wukit.kits.KitRs;

/**
 * A Lede light. Every call goes to the library by this device's handle.
 */
public class LedeDev extends BaseUdpDev {
    public LedeDev(BaseUdpDevInfo info) {
        super(info);
    }

    public int ledeSetTimer(ClibLedeTimer cfg) {
        // cfg is passed to the library unchanged.
        return KitRs.clibRsMap(CLib.ClLedeSetTimer(getHandle(), cfg));
    }

    public int ledeDelTimer(int timerId) {
        // The timer is named by its id alone; nothing here checks that such a timer exists.
        return KitRs.clibRsMap(CLib.ClLedeDelTimer(getHandle(), timerId));
    }

    public int ledeSetStat(ClibLedeStat stat) {
        // The state goes through CLib.ClLedeCtrlStat.
        return KitRs.clibRsMap(CLib.ClLedeCtrlStat(getHandle(), stat));
    }

    public ClibLedeInfo ledeGetInfo() {
        // Not mapped through KitRs: the caller gets the library object directly.
        return CLib.ClLedeGetInfo(getHandle());
    }
}
