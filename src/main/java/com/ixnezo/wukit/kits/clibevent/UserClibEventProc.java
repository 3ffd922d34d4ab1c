/*
 * Handles events inside its registered ranges without a thread of its own. It refreshes
 * KitUserManager for user and probe events and forwards a chosen set to the event pump, dropping
 * the rest.
 */
package com.ixnezo.wukit.kits.clibevent;

import com.ixnezo.clib.CLib;
import com.ixnezo.utils.LogHelp.LogHelp;
import com.ixnezo.wukit.kits.KitRs;
import com.ixnezo.wukit.user.KitUserManager;

import java.util.ArrayList;

public class UserClibEventProc implements ClibEventApi {
    private ArrayList<ClibEventRange> clibEventRanges = new ArrayList<>();
    private String myName;

    public UserClibEventProc(String name)
    {
        myName = name;
    }
    @Override
    public void addEventRange(int eventBase, int subs) {
        clibEventRanges.add(new ClibEventRange(eventBase,subs));
    }

    @Override
    public String getProcName() {
        return myName;
    }

    @Override
    public boolean isCareEvent(int event) {
        for(ClibEventRange r:clibEventRanges)
        {
            if(r.isInRange(event))return true;
        }
        return false;
    }

    @Override
    public boolean isIndpThread() {
        return false;
    }

    @Override
    public boolean isSame(ClibEventApi procApi) {
        if(myName.equals(procApi.getProcName()))return true;
        return false;
    }

    @Override
    public void quitEventProc()
    {

    }
    @Override
    public void procEvent(int action, int userHandle, int resultCode, long eventId) {
        int event = action;
        LogHelp.logDebug("xxxddd UserCLibEvent receiv "+event);
        int err = resultCode;
        boolean needSend = false;
        switch (action)
        {
            case 1:
            case 11:
            case 3:
            case 4:
                try {
                 // A result of -2 means the user is not supported: it is logged out, removed and
                 // reported as event 11 with error -2.
                 if( KitUserManager.getInstance().updateUser(userHandle) == -2)
                {
                    LogHelp.logError("not suppor");
                    CLib.ClUserLogout(userHandle);
                    KitUserManager.getInstance().delUser(userHandle);
                    err = -2;
                    event = 11;


                }else
                 {
                     err = KitRs.clibErrMap(err);
                 }
              } catch (Exception e) {
                    e.printStackTrace();
                    LogHelp.logError(e.getMessage());
                     StackTraceElement[] st = e.getStackTrace();
                     if(st != null)
                     {
                         for(int i=0;i<st.length;i++)
                         {
                             LogHelp.logError(st[i].getClassName()+"."+st[i].getMethodName());
                         }
                     }
                }
                needSend = true;
                break;
            case 901:
                // Refreshes the probed device list, then forwards the event with its raw code.
                KitUserManager.getInstance().updateProbeDevs();
                needSend = true;
                break;
            case 13:
            case 17:
            case 24:
                err = KitRs.clibErrMap(err);
                needSend = true;
                break;
            // Any other event is not forwarded.
            default:
                break;
        }
        if(needSend)ClibEventPump.getInstance().pumpMsg(event,userHandle,err,eventId);
    }
}
