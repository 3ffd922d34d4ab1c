/*
 * Keeps one SdkEventListener per WukitEventHandler, with handlers compared by identity, and sends
 * each SDK event to every listener whose handles and event ranges match it. registerEvent either
 * creates a listener or widens the existing one. The range-and-handle form of unRegisterEvent
 * narrows it and drops it once it covers nothing, while the handler-only form drops it outright.
 */
package com.ixnezo.wukit.kits.clibevent;

import com.ixnezo.utils.LogHelp.LogHelp;
import com.ixnezo.wukit.kits.WukitEventHandler;

import java.util.ArrayList;

public class SdkEventDispatcher {
    private static SdkEventDispatcher _instance = null;
    private ArrayList<SdkEventListener> listeners = new ArrayList<SdkEventListener>();

    /**
     * Created lazily on the first call, so every caller shares one listener list.
     */
    public static SdkEventDispatcher getInstance() {
        if (_instance == null) {
            _instance = new SdkEventDispatcher();
        }
        return _instance;
    }

    public void dispatchEvent(int event, int hand, int errno) {
        LogHelp.logDebug("dispatch sdk event, event = " + event + " handle = " + hand + " errno = " + errno);
        // Listeners are called in registration order, and one event can reach several handlers.
        for (SdkEventListener listener : listeners) {
            if (listener.isCareEvent(event, hand)) {
                listener.onEventReceived(event, hand, errno);
            }
        }
    }

    public SdkEventListener findListener(WukitEventHandler handler) {
        for (SdkEventListener l : listeners) {
            if (l.isSamehandler(handler)) {
                return l;
            }
        }
        return null;
    }

    public SdkEventListener findListener(SdkEventListener source) {
        for (SdkEventListener l : listeners) {
            if (l.isSame(source)) {
                return l;
            }
        }
        return null;
    }

    /**
     * A second registration for the same handler adds the range and handle only if they are not
     * already present, so repeated registrations leave no duplicates.
     */
    public void registerEvent(int min, int max, int hand, WukitEventHandler handler) {
        SdkEventListener l = findListener(handler);
        if (l == null) {
            l = new SdkEventListener(handler, min, max, hand);
            listeners.add(l);
        } else {
            l.addRange(min, max);
            l.addHandle(hand);
        }
    }

    public void unRegisterEvent(int min, int max, int hand, WukitEventHandler handler) {
        SdkEventListener l = findListener(handler);
        if (l != null) {
            // Passing hand 0 clears all of the listener's handles, so isCareNothing becomes true
            // and the listener is removed.
            l.removeRange(min, max);
            l.removeHandle(hand);
            if (l.isCareNothing()) {
                listeners.remove(l);
            }
        }
    }

    public void unRegisterEvent(WukitEventHandler handler) {
        SdkEventListener l = findListener(handler);
        if (l != null) {
            listeners.remove(l);
        }
    }
}
