package com.ixnezo.clib;

/**
 * A year of electricity by month (peak, valley and normal), the prices and the two time periods.
 */
public class ElecStatInfo {
    public int[] month_peak;
    public int[] month_valley;
    public int[] month_normal;
    public int peak_price;
    public int valley_price;
    public TimePeriod peak_time;
    public TimePeriod valley_time;

    public static class TimePeriod {
        public int begin_minute;
        public int last_minute;
    }
}
