/*
 * The DevUdpCommApi checks, each taking the handle of the device to ask about.
 */
package com.ixnezo.wukit.kitapis;

public interface KitCommUdpApi {
    boolean isDataValid(int handle);
    boolean isSupportReset(int handle);
    boolean isSupportWifiSet(int handle);
    boolean isSupprotStmUpdate(int handle);
    boolean isSysVersionValid(int handle);
}
