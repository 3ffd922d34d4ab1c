/*
 * Runs the LAN probe and returns the devices it found as KitLanDev entries.
 */
package com.ixnezo.wukit.kitapis;

import com.ixnezo.wukit.user.KitLanDev;

import java.util.ArrayList;

public interface KitLanApi {
    ArrayList<KitLanDev> getLanDevInfo();
    void startProbe();
    void stopProbe();
}
