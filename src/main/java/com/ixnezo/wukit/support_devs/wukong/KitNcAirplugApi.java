/*
 * Handle-based key calls for an air plug: learn, stop learning, trigger, delete and name keys by
 * index, set the panel type, and refresh and read the key info as ClibAirconNcKeyInfo.
 */
package com.ixnezo.wukit.support_devs.wukong;

import com.ixnezo.wukit.clibinterface.ClibAirconNcKeyInfo;

public interface KitNcAirplugApi {
    int acCtrlKey(int llIndex, byte keyIdx);
    int acDelKey(int llIndex, byte keyIdx);
    int acRefreshKeyInfo(int llIndex);
    int acSetKeyName(int llIndex, byte keyIdx, String name);
    int acSetPanelType(int llIndex, byte type);
    int acStartLearnKey(int llIndex, byte keyIdx);
    int acStopLearnKey(int llIndex, byte keyIdx);
    ClibAirconNcKeyInfo ncGetInof(int llIndex);
}
