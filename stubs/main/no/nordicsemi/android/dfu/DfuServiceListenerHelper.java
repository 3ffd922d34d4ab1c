package no.nordicsemi.android.dfu;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Nordic DFU's DfuServiceListenerHelper (not served here): keeps the registered
 * progress listeners, which the stand-in DfuBaseService tells of each step.
 */
public class DfuServiceListenerHelper {
    private static final List<DfuProgressListener> listeners = new ArrayList<>();

    public static synchronized void registerProgressListener(Context context, DfuProgressListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static synchronized void unregisterProgressListener(Context context, DfuProgressListener listener) {
        listeners.remove(listener);
    }

    static synchronized List<DfuProgressListener> listeners() {
        return new ArrayList<>(listeners);
    }
}
