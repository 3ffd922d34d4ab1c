/*
 * Progress of an air plug code match: an error value plus cur_step out of max_step, the same shape
 * as ClibRcPairStat.
 */
package com.ixnezo.wukit.clibinterface;

public class ClibAirplugMatchState {
    public int error;
    public int cur_step;
    public int max_step;
}
