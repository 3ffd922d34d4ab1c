package com.ixnezo.wukit.kits.clibevent;

import com.ixnezo.wukit.kits.KitClibService;

/**
 * A range of library event codes, both ends included: (0, 99) covers 0 to 99.
 */
public class ClibEventRange extends KitClibService.SdkEventRange {
    public ClibEventRange(int low, int high) {
        super(low, high);
    }

    public boolean isInRange(int event) {
        return event >= min && event <= max;
    }

    public boolean isSameRange(int low, int high) {
        return isSame(low, high);
    }
}
