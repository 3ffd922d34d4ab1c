/*
 * Handle-based form of DevElecApi: each call names the device by its handle first and otherwise
 * takes the same argument types. Every call returns an int result code, except elecGetInfo, which
 * returns the device's ClibElecInfo.
 */
package com.ixnezo.wukit.kitapis;

import com.ixnezo.wukit.clibinterface.ClibElecInfo;

public interface KitElecApi {
    int elecClear(int handle);
    ClibElecInfo elecGetInfo(int handle);
    int elecJustify(int handle, short month);
    int elecRefresh(int handle);
    int elecSetPeakPrice(int handle, int price);
    int elecSetPeakTime(int handle, short start_time, short end_time);
    int elecSetValleyPrice(int handle, int price);
    int elecSetValleyTime(int handle, short start_time, short end_time);
}
