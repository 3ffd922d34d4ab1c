/*
 * Plain holder of public fields: id, hour, minute, enable and onoff flags, week.
 */
package com.ixnezo.clib;

public class DevTimer {
    public int id;
    public int hour;
    public int minute;
    public boolean enable;
    public boolean onoff;
    public int week;
}
