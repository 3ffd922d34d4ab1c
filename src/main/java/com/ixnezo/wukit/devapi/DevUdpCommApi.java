/*
 * Capability and validity checks for a device on the UDP protocol, each giving a yes-or-no answer.
 */
package com.ixnezo.wukit.devapi;

public interface DevUdpCommApi {
    boolean isDataValid();
    boolean isSupportReset();
    boolean isSupportWifiSet();
    boolean isSupprotStmUpdate();
    boolean isSysVersionValid();
}
