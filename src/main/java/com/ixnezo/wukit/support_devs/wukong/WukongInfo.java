/*
 * Air plug info plus a ClibAirconNcKeyInfo held in key_info.
 */
package com.ixnezo.wukit.support_devs.wukong;

import com.ixnezo.wukit.clibinterface.ClibAirconNcKeyInfo;

public class WukongInfo extends AirplugInfo {
    public ClibAirconNcKeyInfo key_info;
}
