package com.ixnezo.wukit.kits;

/**
 * Receives the kit's events: the event code, the device handle and an error code (KitRs).
 */
public interface WukitEventHandler {
    void callback(int event, int handle, int errno);
}
