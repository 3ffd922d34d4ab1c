/*
 * Progress of RF remote pairing as returned by ClRcGetPairStat: an error value plus cur_step out
 * of max_step.
 */
package com.ixnezo.wukit.clibinterface;

public class ClibRcPairStat {
    public int error;
    public int cur_step;
    public int max_step;
}
