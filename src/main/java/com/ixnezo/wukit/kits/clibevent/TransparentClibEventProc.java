/*
 * Forwards each event it cares about to the event pump with the error code mapped by
 * KitRs.clibErrMap, declining the eight codes in notCareEvents before the base class check.
 */
package com.ixnezo.wukit.kits.clibevent;

import com.ixnezo.wukit.kits.KitRs;

public class TransparentClibEventProc extends BaseClibEventThread {
    private int[]notCareEvents = {
            4,
            901,
            3,
            1,
            11,
            13,
            24,
            17,
    };
    public TransparentClibEventProc(String procName) {
        super(procName);
    }

    public TransparentClibEventProc(String procName, int schedPrior) {
        super(procName, schedPrior);
    }

    @Override
    public boolean isCareEvent(int event) {
        for(int i=0;i<notCareEvents.length;i++)
        {
            if(event == notCareEvents[i])return false;
        }
        return super.isCareEvent(event);
    }

    @Override
    public boolean doEventProce(int action, int userhandle, int errcode,long eventId) {
        int evCode = action;
        int err = KitRs.clibErrMap(errcode);
        ClibEventPump.getInstance().pumpMsg(evCode,userhandle,err,eventId);
        return true;
    }
}
