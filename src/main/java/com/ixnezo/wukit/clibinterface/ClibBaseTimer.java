package com.ixnezo.wukit.clibinterface;

/**
 * id 0 asks the device for a new timer; another id replaces that timer.
 */
public class ClibBaseTimer {
    public byte id;
    public boolean enable;
    public boolean onoff;
    public byte week;
    public byte hour;
    public byte minute;
}
