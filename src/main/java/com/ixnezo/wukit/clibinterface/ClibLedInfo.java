/*
 * LED state returned by ledGetInfo and held in AirplugInfo.led_info, with one colour value for on
 * and one for off.
 */
package com.ixnezo.wukit.clibinterface;

public class ClibLedInfo {
    public boolean is_support_led_color;
    public int led_power;
    public int on_color;
    public int off_color;
}
