/*
 * Holds one handler's subscription as a list of event ranges and a list of device handles.
 * isCareEvent is true only when the handle matches and the event falls inside some range. A handle
 * of 0 is a wildcard when matching and clears every handle when removing. The dispatcher uses
 * isCareNothing to decide when to discard the listener.
 */
package com.ixnezo.wukit.kits.clibevent;

import com.ixnezo.wukit.kits.KitClibService;
import com.ixnezo.wukit.kits.WukitEventHandler;

import java.util.ArrayList;

public class SdkEventListener {
    private ArrayList<KitClibService.SdkEventRange> eventRanges = new ArrayList<KitClibService.SdkEventRange>();
    private ArrayList<Integer> careHandles = new ArrayList<Integer>();
    private WukitEventHandler handler = null;

    public SdkEventListener(WukitEventHandler handler, int min, int max, int hand) {
        this.handler = handler;
        this.careHandles.add(hand);
        this.eventRanges.add(new KitClibService.SdkEventRange(min, max));
    }

    /**
     * Returns the handle's index, or -5 when it is absent; addHandle and removeHandle both test
     * for that sentinel.
     */
    private int findHandle(int hand) {
        for (int i = 0; i < this.careHandles.size(); i++) {
            if (this.careHandles.get(i).intValue() == hand) {
                return i;
            }
        }
        return -5;
    }

    // a registered handle of 0 matches every handle
    private boolean isCarehandle(int hand) {
        for (Integer i : this.careHandles) {
            if (i.intValue() == 0) {
                return true;
            }
            if (i.intValue() == hand) {
                return true;
            }
        }
        return false;
    }

    public void addHandle(int hand) {
        if (this.findHandle(hand) == -5) {
            this.careHandles.add(hand);
        }
    }

    public void addRange(int min, int max) {
        if (this.findRange(min, max) == null) {
            this.eventRanges.add(new KitClibService.SdkEventRange(min, max));
        }
    }

    public KitClibService.SdkEventRange findRange(int min, int max) {
        for (KitClibService.SdkEventRange r : this.eventRanges) {
            if (r.isSame(min, max)) {
                return r;
            }
        }
        return null;
    }

    public boolean isCareEvent(int event, int hand) {
        if (!this.isCarehandle(hand)) {
            return false;
        }
        for (KitClibService.SdkEventRange r : this.eventRanges) {
            // Ranges are half-open: a range of 300 to 310 accepts events 300 through 309 but not
            // 310.
            if (event >= r.min && event < r.max) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no ranges or no handles, isCareEvent can never return true, so the listener serves no
     * purpose.
     */
    public boolean isCareNothing() {
        return this.eventRanges.size() == 0 || this.careHandles.size() == 0;
    }

    /**
     * Identity comparison: two listeners are the same only if they wrap the very same handler
     * object.
     */
    public boolean isSame(SdkEventListener source) {
        return this.handler == source.handler;
    }

    public boolean isSamehandler(WukitEventHandler source) {
        return this.handler == source;
    }

    public void onEventReceived(int event, int hand, int errno) {
        this.handler.callback(event, hand, errno);
    }

    public void removeHandle(int hand) {
        int ix;
        // Clearing on 0 mirrors the wildcard: after removeHandle(0), careHandles is empty and the
        // listener reports it cares about nothing.
        if (hand == 0) {
            this.careHandles.clear();
        } else if ((ix = this.findHandle(hand)) != -5) {
            // ix is an int, so this removes by position rather than by matching an Integer value.
            this.careHandles.remove(ix);
        }
    }

    public void removeRange(int min, int max) {
        for (KitClibService.SdkEventRange r : this.eventRanges) {
            // Only an exact min and max pair is removed; overlapping or partial ranges stay.
            if (r.min != min || r.max != max) continue;
            this.eventRanges.remove(r);
            // The loop ends right after the removal, so the for-each iterator is never advanced
            // over the modified list, which would throw ConcurrentModificationException.
            break;
        }
    }
}
