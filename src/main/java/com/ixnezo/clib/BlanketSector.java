package com.ixnezo.clib;

/**
 * One side of a blanket: on or off, its temperature, its power-off timer in hours and its curve.
 */
public class BlanketSector {
    public boolean work_stat;
    public int temp;
    public int off_time;
    public boolean curve_enable;

    public boolean isNoSchedual() {
        return off_time == 0 && !curve_enable;
    }
}
