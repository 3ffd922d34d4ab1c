/*
 * Handle-based form of StmUpgradeDev, which checks for an STM chip upgrade and starts one.
 */
package com.ixnezo.wukit.kitapis;

public interface KitStmUpgradeApi {
    boolean isNewVerionAvailable(int llIndex);
    int stmUpgrade(int llIndex);
}
