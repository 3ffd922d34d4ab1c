/*
 * A ClibBaseTimer with a duration added to the base timer's id, enable flag, on/off, week and time
 * of day.
 */
package com.ixnezo.wukit.clibinterface;

public class ClibPeriodTimer extends ClibBaseTimer {
    public short duration;
}
