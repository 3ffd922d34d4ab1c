/*
 * Adds RF remote pairing to the air plug: start and stop pairing for a given remote id and read
 * the pairing progress, each sent to CLib with this device's handle. Start and stop results go
 * through KitRs.clibRsMap, while the pair state is returned just as the library gives it.
 */
package com.ixnezo.wukit.support_devs.eh_wk;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibRcPairStat;
import com.ixnezo.wukit.kits.KitRs;
import com.ixnezo.wukit.support_devs.wukong.AirplugDev;
import com.ixnezo.wukit.support_devs.wukong.AirplugInfo;

/**
 * An air plug paired with RF remote controls instead of matched to IR codes.
 */
public class EhAirplugDev extends AirplugDev {
    public EhAirplugDev(AirplugInfo info) {
        super(info);
    }

    public ClibRcPairStat ehacGetPairStat() {
        return CLib.ClRcGetPairStat(getHandle());
    }

    public int ehacStartPair(byte rcId, int timeout) {
        // rcId picks the remote, and timeout is passed to the library unchanged, in the library's
        // own unit.
        return KitRs.clibRsMap(CLib.ClRcStartPair(getHandle(), rcId, timeout));
    }

    /**
     * Stops pairing for the remote with rcId, the same id that was given to ehacStartPair.
     */
    public int ehacStopPair(byte rcId) {
        return KitRs.clibRsMap(CLib.ClRcStopPair(getHandle(), rcId));
    }
}
