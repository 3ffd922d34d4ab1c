/*
 * Handle-based Lede light calls: set or delete a timer, set the state and read the info of the
 * device at llIndex, plus colour conversion between RGB and HSL. ledeRgb2Hsl writes its result
 * into the caller's outHsl array.
 */
package com.ixnezo.wukit.support_devs.lede;

import com.ixnezo.wukit.clibinterface.ClibLedeInfo;
import com.ixnezo.wukit.clibinterface.ClibLedeStat;
import com.ixnezo.wukit.clibinterface.ClibLedeTimer;

public interface KitLedeApi {
    int ledeSetTimer(int llIndex, ClibLedeTimer cfg);
    int ledeDelTimer(int llIndex, int timerId);
    int ledeSetStat(int llIndex, ClibLedeStat stat);
    ClibLedeInfo ledeGetInfo(int llIndex);
    int ledeRgb2Hsl(int r, int g, int b, int[] outHsl);
    int ledeHsl2Rgb(float h, float s, float l);
}
