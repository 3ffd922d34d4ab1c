/*
 * Routes upgrade requests for a device index to the device object the user manager holds. Both
 * public methods go through one private lookup. That lookup returns the device, or returns null
 * and writes a kit result code into the caller's IntParam holder, and the public method then
 * either forwards the call or reports the failure.
 */
package com.ixnezo.wukit.kits;

import com.ixnezo.wukit.dev.BaseWifiDev;
import com.ixnezo.wukit.dev.StmUpgradeDev;
import com.ixnezo.wukit.kitapis.KitStmUpgradeApi;
import com.ixnezo.wukit.user.KitUserManager;
import com.ixnezo.wukit.utils.IntParam;

public abstract class StmUpgradeKit extends CommUdpKit implements KitStmUpgradeApi {

    /**
     * Returns null with outEc set to NOT_FOUND when no device has that index, or to NOT_SUPPORT
     * when the device is not a StmUpgradeDev. On success it returns the device and leaves outEc at
     * OK.
     */
    private StmUpgradeDev getStmUpgradeDev(int llIndex, IntParam outEc) {
        StmUpgradeDev dev = null;
        int ec = KitRs.OK;

        outEc.setValue(KitRs.OK);

        do {
            BaseWifiDev wifiDev = KitUserManager.getInstance().findWifiDev(llIndex);
            if (wifiDev == null) {
                ec = KitRs.NOT_FOUND;
                break;
            }

            if (!(wifiDev instanceof StmUpgradeDev)) {
                ec = KitRs.NOT_SUPPORT;
                break;
            }

            return ((StmUpgradeDev)wifiDev);

        } while (false);

        outEc.setValue(ec);

        return dev;
    }

    /**
     * Any lookup failure reads as false, so a missing or unsupported device looks the same to
     * callers as one with no new version.
     */
    @Override
    public boolean isNewVerionAvailable(int llIndex) {
        boolean available = false;
        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);

            StmUpgradeDev dev = getStmUpgradeDev(llIndex, outEc);
            if (dev == null) {
                break;
            }

            available = dev.isNewVerionAvailable();

        } while (false);

        return available;
    }

    /**
     * Returns the lookup's NOT_FOUND or NOT_SUPPORT without touching a device. Otherwise it
     * returns whatever the device's own stmUpgrade returns.
     */
    @Override
    public int stmUpgrade(int llIndex) {
        int ec = KitRs.OK;

        do {
            IntParam outEc = IntParam.valueOf(KitRs.OK);

            StmUpgradeDev dev = getStmUpgradeDev(llIndex, outEc);
            if (dev == null) {
                ec = outEc.getValue();
                break;
            }

            ec = dev.stmUpgrade();
        } while (false);

        return ec;
    }
}
