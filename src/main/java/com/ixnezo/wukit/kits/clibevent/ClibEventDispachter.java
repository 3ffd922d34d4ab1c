/*
 * Process-wide singleton that receives every native event and routes it. dispatchEvent first
 * offers the event to the optional filter, which may block it or relay it to specific processors.
 * Only if the filter does not take it does the event go to each registered processor whose ranges
 * include it. Processors are matched by name through isSame, and removal calls quitEventProc on
 * them. The filter exists only while it holds rules and is dropped once the last one is removed.
 */
package com.ixnezo.wukit.kits.clibevent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @brief  所有的来自clib事件在触发后，首先被传递到此类，然后由此类进一步把对应消息进行分发
 */
public class ClibEventDispachter {
    private static ClibEventDispachter _instance;
    // Copy-on-write: smart config adds and removes its processor from its own thread while events are dispatched.
    private CopyOnWriteArrayList<ClibEventApi> procs;
    private ClibEventFilter eventFilter;
    /**
     * Starts at 0 and only increases, so the first id handed out is 1.
     */
    private long eventId;   //用来标识一个特定事件在本地范围内唯一的ID

    private ClibEventDispachter() {
        this.procs = new CopyOnWriteArrayList<>();
        this.eventId = 0;
    }

    static public ClibEventDispachter getInstance() {
       if (_instance == null) {
           _instance = new ClibEventDispachter();
       }
       return  _instance;
    }


    /**
     * Adds nothing if a processor with the same name is already registered.
     */
    public void addEvenProc(ClibEventApi eventProc) {
        if (findEventProc(eventProc) == null) {
            this.procs.add(eventProc);
        }
    }

    public void addFiltRule(int action, int objHandle, int low, int high) {
        if (this.eventFilter == null) {
            this.eventFilter = new ClibEventFilter();
        }
        this.eventFilter.addRule(action, objHandle, low, high);
    }

    public void addFiltRule(int action, int objHandle, int low, int high, ClibEventApi relayer) {
        if (this.eventFilter == null) {
            this.eventFilter = new ClibEventFilter();
        }
        this.eventFilter.addRule(action, objHandle, low, high, relayer);
    }

    public void clearFiltRule() {
        if (this.eventFilter != null) {
            this.eventFilter.clear();
            this.eventFilter = null;
        }
    }

    public void dispatchEvent(int event, int objHandle, int err) {
        if (this.eventFilter != null)   {
            // 优先让过滤器来过滤，如果过滤器filt了消息，则直接返回
            if (this.eventFilter.filtEvent(event, objHandle, err)) {
                return;
            }
        }

        // One id is shared by every processor that takes this event. If several of them pump it,
        // ClibEventPump's history lets only the first reach the SDK.
        long uniqueId = this.generateEventId();
        for (ClibEventApi proc : this.procs) {
            if (proc.isCareEvent(event)) {
                proc.procEvent(event, objHandle, err, uniqueId);
            }
        }
    }

    public ClibEventApi findEventProc(ClibEventApi proc) {
        for (ClibEventApi each : this.procs) {
            if (each.isSame(proc)) {
                return each;
            }
        }
        return null;
    }

    public ClibEventApi findEventProc(String name) {
        for (ClibEventApi each : this.procs) {
            if (each.getProcName().equals(name)) {
                return each;
            }
        }
        return null;
    }

    public long generateEventId() {
        this.eventId += 1;
        return this.eventId;
    }

    public void removeAll() {
        for (ClibEventApi proc : this.procs) {
            proc.quitEventProc();
        }
        this.procs.clear();
    }

    public void removeEventProc(ClibEventApi proc) {
        // Lookup is by name, so the registered instance is removed and quit even if proc is a
        // different object with that name.
        ClibEventApi target = findEventProc(proc);
        if (target != null) {
            this.procs.remove(target);
            target.quitEventProc();
        }
    }

    public void removeEventProc(String name) {
        // Only the first processor with this name is quit and removed.
        for (ClibEventApi each : this.procs) {
            if (each.getProcName().equals(name)) {
                each.quitEventProc();
                this.procs.remove(each);
                break;
            }
        }
    }

    public void removeRule(int action, ClibEventApi proc) {
        if (this.eventFilter != null) {
            this.eventFilter.removeRule(action, proc);
            // Dropping an empty filter lets dispatchEvent skip filtering entirely.
            if (this.eventFilter.isEmpty()) {
                clearFiltRule();
            }
        }
    }
}
