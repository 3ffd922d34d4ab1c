/*
 * Handle-based form of DevTimerApi, taking the device handle as devHandle; timerSet's
 * ClibBaseTimer may be a ClibPeriodTimer.
 */
package com.ixnezo.wukit.kitapis;

import com.ixnezo.wukit.clibinterface.ClibBaseTimer;
import com.ixnezo.wukit.clibinterface.ClibTimerInfo;

public interface KitTimerApi {
    int timerDelete(int devHandle, byte timerId);
    ClibTimerInfo timerGetInfo(int devHandle);
    int timerRefresh(int devHandle);
    int timerSet(int devHandle, ClibBaseTimer timerParam);
}
