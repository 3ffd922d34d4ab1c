/*
 * A device's timers plus two flags that say whether it supports period timers; because timers is
 * typed as ClibBaseTimer, it can also hold ClibPeriodTimer entries.
 */
package com.ixnezo.wukit.clibinterface;

public class ClibTimerInfo {
    public boolean is_support_period_timer;
    public boolean is_support_ext_period_timer;
    public ClibBaseTimer[] timers;
}
