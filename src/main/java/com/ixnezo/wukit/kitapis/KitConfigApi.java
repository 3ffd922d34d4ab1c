/*
 * Starts smart config with a Wi-Fi ssid and passwd plus cfgType and cfgKey, and stops it.
 */
package com.ixnezo.wukit.kitapis;

public interface KitConfigApi {
    void startSmartConfig(String ssid, String passwd, int cfgType, int cfgKey);
    void stopSmartConfig();
}
