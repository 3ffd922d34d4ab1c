/*
 * Plain public-field holder: on/off, byte-sized mode, temperature, wind, direction and child lock,
 * a pan type, support flags, and a nested AjustInfo.
 */
package com.ixnezo.wukit.clibinterface;

public class ClibAirPlugInfo {
    public boolean onoff;
    public byte mode;
    public byte temp;
    public byte wind;
    public byte wind_direct;
    public byte child_lock;
    public int current_pan_type;
    public boolean is_support_param_ajust;
    public boolean is_support_room_temp_ajust;
    public boolean is_support_child_lock;
    public boolean is_support_temp_curve;
    public boolean is_support_temp_ac_ctrl;
    /**
     * Not created by this class; stays null until a caller assigns it.
     */
    public AjustInfo ajust_info;

    /**
     * Static nested holder with two boolean flags and no behavior.
     */
    public static class AjustInfo {
        public boolean is_same_fan;
        public boolean is_same_onoff_code;
    }
}
