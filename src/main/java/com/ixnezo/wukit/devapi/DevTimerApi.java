/*
 * Timer calls on a device: timerSet adds or replaces a ClibBaseTimer by its id, timerDelete
 * removes one by id, and timerRefresh and timerGetInfo read the timer list.
 */
package com.ixnezo.wukit.devapi;

import com.ixnezo.wukit.clibinterface.ClibBaseTimer;
import com.ixnezo.wukit.clibinterface.ClibTimerInfo;

public interface DevTimerApi {
    int timerDelete(byte timerId);
    ClibTimerInfo timerGetInfo();
    int timerRefresh();
    int timerSet(ClibBaseTimer timerInfo);
}
