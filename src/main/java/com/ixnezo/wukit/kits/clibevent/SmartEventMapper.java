/*
 * doMap turns incoming event 1263 into 501 and 1264 into 502; every other event maps to -1.
 */
package com.ixnezo.wukit.kits.clibevent;

public class SmartEventMapper extends BaseEventMapper {
    public SmartEventMapper(int eventBase, int subs) {
        super(eventBase, subs);
    }
    @Override
    protected int doMap(int inEvent)
    {
        int ret = -1;
        switch (inEvent)
        {
            case 1263:
                ret = 501;
                break;
            case 1264:
                ret = 502;
                break;
        }
        return ret;
    }
}
