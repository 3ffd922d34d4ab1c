/*
 * LED calls on a device: read the ClibLedInfo, set a colour for an LED id, and switch LED power
 * with an int flag.
 */
package com.ixnezo.wukit.devapi;

import com.ixnezo.wukit.clibinterface.ClibLedInfo;

public interface DevLedApi {
    ClibLedInfo ledGetInfo();
    int ledSetColor(int lid, int rgb);
    int ledSetPower(int isOn);
}
