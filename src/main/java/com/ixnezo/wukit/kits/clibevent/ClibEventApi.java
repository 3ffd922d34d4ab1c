package com.ixnezo.wukit.kits.clibevent;

/**
 * A processor of library events, registered with the ClibEventDispachter by name.
 */
public interface ClibEventApi {
    void addEventRange(int low, int high);
    String getProcName();
    boolean isCareEvent(int event);
    boolean isIndpThread();
    boolean isSame(ClibEventApi proc);
    void procEvent(int event, int objHandle, int err, long eventId);
    void quitEventProc();
}
