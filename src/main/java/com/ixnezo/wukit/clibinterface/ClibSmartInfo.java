/*
 * The three smart modes of a device: an enable flag and a parameter object for each of power on,
 * power off and sleep.
 */
package com.ixnezo.wukit.clibinterface;

public class ClibSmartInfo {
    public boolean on_enable;
    public boolean off_enable;
    public boolean sleep_enable;
    public ClibAirconSmartOnParam on_param;
    public ClibAirconSmartOffParam off_param;
    public ClibAirconSmartSleepParam sleep_param;
}
