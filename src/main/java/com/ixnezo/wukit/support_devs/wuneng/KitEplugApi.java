/*
 * Handle-based form of EplugDev's power switch and info read.
 */
package com.ixnezo.wukit.support_devs.wuneng;

import com.ixnezo.wukit.clibinterface.ClibEplugInfo;

public interface KitEplugApi {
    int epSetPower(int llIndex, boolean on);
    ClibEplugInfo epGetInfo(int llIndex);
}
