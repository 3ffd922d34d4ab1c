/*
 * Turns a fixed set of source event codes into SDK codes 301 to 309, so 12 becomes 301 and 26
 * becomes 308. The order is not numeric: 24 sits between 13 and 14 as 303. Any unlisted code
 * yields -1.
 */
package com.ixnezo.wukit.kits.clibevent;

public class PhoneEventMapper extends BaseEventMapper {
    public PhoneEventMapper(int minSrc, int srcMax) {
        super(minSrc, srcMax);
    }

    @Override
    protected int doMap(int event) {
        int evt = -1;
        switch (event) {
            case 12:
                evt = 301;
                break;
            case 13:
                evt = 302;
                break;
            case 24:
                evt = 303;
                break;
            case 14:
                evt = 304;
                break;
            case 15:
                evt = 305;
                break;
            case 16:
                evt = 306;
                break;
            case 17:
                evt = 307;
                break;
            case 26:
                evt = 308;
                break;
            case 27:
                evt = 309;
                break;
        }
        return evt;
    }
}
