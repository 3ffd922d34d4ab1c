package com.ixnezo.wukit.clibinterface;

/**
 * Prices in the device's unit, times in minutes of the day, total_elec in the device's counting unit.
 */
public class ClibElecInfo {
    public boolean is_support_elec_ajust;
    public int peak_price;
    public int valley_price;
    public short peak_begin;
    public short peak_end;
    public short valley_begin;
    public short valley_end;
    public int total_elec;
}
