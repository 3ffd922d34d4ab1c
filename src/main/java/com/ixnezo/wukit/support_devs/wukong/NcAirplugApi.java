/*
 * Per-device form of KitNcAirplugApi: the same key calls without the llIndex argument.
 */
package com.ixnezo.wukit.support_devs.wukong;

import com.ixnezo.wukit.clibinterface.ClibAirconNcKeyInfo;

public interface NcAirplugApi {
    int ncCtrlKey(byte keyIdx);
    int ncDelKey(byte keyIdx);
    ClibAirconNcKeyInfo ncGetInfo();
    int ncRefreshKeyInfo();
    int ncSetKeyName(byte keyIdx, String name);
    int ncSetPanelType(byte panelType);
    int ncStartLearnKey(byte keyIdx);
    int ncStopLearnKey(byte keyIdx);
}
