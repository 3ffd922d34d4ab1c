/*
 * Event processor that runs on its own HandlerThread. procEvent, called on the dispatching thread,
 * packs the event into a message with what 5588 and posts it. The handler created in start
 * delivers that message back on this thread to doHandleMsg, which checks the event ranges and
 * hands events it cares about to doEventProce. Subclasses override doEventProce, and may override
 * doHandleMsg for other message types. Events arriving before start are dropped because the
 * handler is still null.
 */
package com.ixnezo.wukit.kits.clibevent;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.ArrayList;

/**
 * @brief  特定线程对应的Event处理者基类，该基类处理event是通过在处理线程的消息队列规定的handle来处理
 *    每个继承于该类的子类，通过重写doHandleMsg和doEventProce
 */
public class BaseClibEventThread extends HandlerThread implements ClibEventApi {
    protected Handler handler;
    private ArrayList<ClibEventRange> clibEventRanges;
    protected String myName;

    public BaseClibEventThread(String name) {
        super(name);
        this.clibEventRanges = new ArrayList<>();
        this.myName = name;
    }

    public BaseClibEventThread(String name, int priority) {
        super(name, priority);
        this.clibEventRanges = new ArrayList<>();
        this.myName = name;
    }

    @Override
    public void addEventRange(int low, int high) {
        this.clibEventRanges.add(new ClibEventRange(low, high));
    }

    /**
     * Hook for subclasses, run on this thread. Its return value becomes the handler callback's
     * result.
     */
    public boolean doEventProce(int event, int objHandle, int err, long eventId) {
        return false;
    }

    public boolean doHandleMsg(Message message) {
        // Other message codes return false, so the Handler falls through to its own handleMessage.
        if (message.what != 5588) {
            return false;
        }

        Bundle bundle = message.getData();
        int event = bundle.getInt("event");
        int objHandle = bundle.getInt("obj_handle");
        int errorReason = bundle.getInt("err_no");
        long eventId = bundle.getLong("event_id");

        if (isCareEvent(event)) {
            return doEventProce(event, objHandle, errorReason, eventId);
        }
        return false;
    }

    @Override
    public String getProcName() {
        return this.myName;
    }

    @Override
    public boolean isCareEvent(int event) {
        for (ClibEventRange everyRange : this.clibEventRanges) {
            if (everyRange.isInRange(event)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isIndpThread() {
        return true;
    }

    @Override
    public boolean isSame(ClibEventApi proc) {
        return this.myName.equals(proc.getProcName());
    }

    @Override
    public void procEvent(int event, int objHandle, int err, long eventId) {
        // Null until start has run, so events that come in earlier are silently lost.
        if (this.handler == null) {
            return;
        }
        Message message = this.handler.obtainMessage();
        message.what = 5588;
        Bundle bundle = new Bundle();
        bundle.putInt("event", event);
        bundle.putInt("obj_handle", objHandle);
        bundle.putInt("err_no", err);
        bundle.putLong("event_id", eventId);
        message.setData(bundle);
        this.handler.sendMessage(message);
    }

    @Override
    public void quitEventProc() {
        // quit stops the looper and discards messages still queued, so pending events are lost.
        this.quit();
    }

    @Override
    public synchronized void start() {
        super.start();
        // getLooper blocks until the started thread has prepared its looper, so the handler is
        // bound to this thread.
        this.handler = new Handler(this.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return doHandleMsg(msg);
            }
        });
    }
}
