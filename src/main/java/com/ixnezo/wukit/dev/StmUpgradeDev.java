package com.ixnezo.wukit.dev;

/**
 * A device whose STM chip can be upgraded.
 */
public interface StmUpgradeDev {
    boolean isNewVerionAvailable();
    int stmUpgrade();
}
