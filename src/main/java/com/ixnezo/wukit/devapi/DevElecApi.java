/*
 * Electricity metering calls on a device: read the ClibElecInfo, refresh it or clear it, adjust
 * it, and set the peak and valley prices and time windows. Every call but elecGetInfo returns an
 * int result code.
 */
package com.ixnezo.wukit.devapi;

import com.ixnezo.wukit.clibinterface.ClibElecInfo;

public interface DevElecApi {
    int elecClear();
    ClibElecInfo elecGetInfo();
    int elecJustify(short adjust);
    int elecRefresh();
    int elecSetPeakPrice(int price);
    /**
     * begin and end are shorts, like ClibElecInfo's peak_begin and peak_end, which hold minutes of
     * the day.
     */
    int elecSetPeakTime(short begin, short end);
    int elecSetValleyPrice(int price);
    int elecSetValleyTime(short begin, short end);
}
