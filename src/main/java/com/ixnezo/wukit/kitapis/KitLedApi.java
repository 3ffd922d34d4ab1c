/*
 * Handle-based form of DevLedApi, with led and value in the places of lid and rgb.
 */
package com.ixnezo.wukit.kitapis;

import com.ixnezo.wukit.clibinterface.ClibLedInfo;

public interface KitLedApi {
    ClibLedInfo ledGetInfo(int handle);
    int ledSetColor(int handle, int led, int value);
    int ledSetPower(int handle, int power);
}
