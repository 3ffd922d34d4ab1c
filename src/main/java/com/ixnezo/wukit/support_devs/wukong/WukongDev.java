/*
 * Extends the airplug device with key operations that call native CLib functions for the device's
 * handle and convert the results with KitRs.clibRsMap. Every key operation except ncGetInfo first
 * checks the current panel type and returns -2 without calling CLib when it is 0; this includes
 * ncSetPanelType itself. The device keeps a WukongInfo reference alongside the inherited info, and
 * setDevInfo updates both only for WukongInfo input.
 */
package com.ixnezo.wukit.support_devs.wukong;

import com.ixnezo.clib.CLib;
import com.ixnezo.wukit.clibinterface.ClibAirconNcKeyInfo;
import com.ixnezo.wukit.devdata.BaseWifiDevInfo;
import com.ixnezo.wukit.kits.KitRs;

public class WukongDev extends AirplugDev implements NcAirplugApi{
    protected WukongInfo wukongDevInfo = null;
    public WukongDev(WukongInfo info) {
        super(info);
        wukongDevInfo = info;
    }

    /**
     * Reads the panel type from the info object current at call time, so new info passed to
     * setDevInfo can change the answer.
     */
    private boolean isCloudPanel()
    {
        return wukongDevInfo.airPlugInfo.current_pan_type == 0;
    }

    @Override
    public WukongInfo getDevInfo() {
        return wukongDevInfo;
    }

    @Override
    public int ncCtrlKey(byte keyIdx) {
        return isCloudPanel() ? -2:KitRs.clibRsMap(CLib.ClAcCtrKey(devInfo.commonInfo.handle, keyIdx));
    }

    @Override
    public int ncDelKey(byte keyIdx) {
        return isCloudPanel() ? -2:KitRs.clibRsMap(CLib.ClAcDeleteKey(devInfo.commonInfo.handle, keyIdx));
    }

    @Override
    public ClibAirconNcKeyInfo ncGetInfo() {
        // Returns the cached key_info field as is, without a native call and without the panel
        // check.
        return wukongDevInfo.key_info;
    }

    @Override
    public int ncRefreshKeyInfo() {
        return isCloudPanel() ? -2:KitRs.clibRsMap(CLib.ClAcRefreshKeyInfo(devInfo.commonInfo.handle));
    }

    @Override
    public int ncSetKeyName(byte keyIdx, String name) {
        return isCloudPanel() ? -2:KitRs.clibRsMap(CLib.ClAcSetKeyInfo(devInfo.commonInfo.handle, keyIdx, name));
    }

    @Override
    public int ncSetPanelType(byte panelType) {
        return isCloudPanel() ? -2:KitRs.clibRsMap(CLib.ClAcSetPanelType(devInfo.commonInfo.handle, panelType));
    }

    @Override
    public int ncStartLearnKey(byte keyIdx) {
        return isCloudPanel() ? -2:KitRs.clibRsMap(CLib.ClAcStartLearnKey(devInfo.commonInfo.handle, keyIdx));
    }

    @Override
    public int ncStopLearnKey(byte keyIdx) {
        return isCloudPanel() ? -2:KitRs.clibRsMap(CLib.ClAcStopLearnKey(devInfo.commonInfo.handle, keyIdx));
    }

    @Override
    public void setDevInfo(BaseWifiDevInfo devInfo) {
        // Info of any other type is ignored, leaving both the inherited info and wukongDevInfo
        // unchanged, so this method never makes the two point to different objects.
        if(devInfo instanceof WukongInfo)
        {
            super.setDevInfo(devInfo);
            wukongDevInfo = (WukongInfo)devInfo;
        }
    }
}
