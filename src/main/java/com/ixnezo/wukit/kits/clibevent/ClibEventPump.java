/*
 * Turns events pumped by processors into SDK events. pumpMsg drops ids already seen, records the
 * id in a bounded history and posts the event to a handler. The handler's callback asks the
 * registered mappers in order for an SDK code and passes any result to SdkEventDispatcher. The
 * handler is built without an explicit looper, so it runs on the looper of the thread that first
 * creates the pump, and that thread must have one.
 */
package com.ixnezo.wukit.kits.clibevent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * @brief 所有从ClibEventDispacher收到的event，此类负责把其转换成sdk通用event
 */
public class ClibEventPump {

    private static ClibEventPump _instance;
    private ArrayList<BaseEventMapper> mappers;
    private LinkedList<Long> eventHistory;

    /**
     * Only the last 100 ids are remembered, so an id older than that would pass again.
     */
    private static final int MAX_HISTORY_STORED = 100;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            if (message.what != 5588) {
                return false;
            }

            Bundle bundle = message.getData();
            int event = bundle.getInt("event");
            int err = bundle.getInt("err_no");
            int objHandle = bundle.getInt("obj_handle");

            // Only the event code decides the mapping. objHandle and err pass unchanged to the SDK
            // dispatcher.
            int convertTo = eventMap(event, objHandle, err);
            if (convertTo != BaseEventMapper.NOT_SUPPORT) {
                SdkEventDispatcher.getInstance().dispatchEvent(convertTo, objHandle, err);
            }
            return false;
        }
    });

    static public ClibEventPump getInstance() {
        if (_instance == null) {
            _instance = new ClibEventPump();
        }
        return _instance;
    }

    public ClibEventPump() {
        this.eventHistory = new LinkedList<>();
        this.mappers = new ArrayList<>();
    }

    public void addEventMapper(BaseEventMapper mapper) {
        this.mappers.add(mapper);
    }

    public void addToEventHistory(long eventId) {
        if (!findEventInHistory(eventId)) {
            this.eventHistory.add(eventId);
            // Example: adding the 101st distinct id makes the size 101, so the oldest id is
            // removed and 100 remain.
            if (this.eventHistory.size() > MAX_HISTORY_STORED) {
                this.eventHistory.removeFirst();
            }
        }
    }

    public int  eventMap(int event, int objHandle, int err) {
        // The first mapper, in the order added, that returns a code other than NOT_SUPPORT decides
        // the result.
        for (BaseEventMapper eachMapper : this.mappers) {
            int i = eachMapper.mapEvent(event);
            if (i != BaseEventMapper.NOT_SUPPORT) {
                return i;
            }
        }
        return BaseEventMapper.NOT_SUPPORT;
    }


    public boolean findEventInHistory(long eventId) {
        for (long existEvent : this.eventHistory) {
            if (existEvent == eventId) {
                return true;
            }
        }
        return false;
    }


    /**
     * @param eventId 本事件在本地范围内的唯一ID
     */
    public synchronized void pumpMsg(int event, int objHandle, int err, long eventId) {
        // Synchronized: the smart-config thread pumps too, beside the kit service's handler.
        // After stop() every event is dropped. An id already in the history is dropped too, so an
        // event reaches the SDK only once.
        if (this.handler == null || findEventInHistory(eventId)) {
            return;
        }

        addToEventHistory(eventId);
        Message message = this.handler.obtainMessage();
        message.what = 5588;

        Bundle bundle = new Bundle();
        bundle.putInt("event", event);
        bundle.putInt("obj_handle", objHandle);
        bundle.putInt("err_no", err);
        // The event id is not put in the message. It is only used for the duplicate check here.
        message.setData(bundle);

        this.handler.sendMessage(message);
    }

    public void removeAll() {
        this.mappers.clear();
    }

    public void removeEventMapper(BaseEventMapper mapper) {
        this.mappers.remove(mapper);
    }

    public synchronized void stop() {
        // Mappers stay registered; only delivery stops.
        this.handler = null;
    }
}
