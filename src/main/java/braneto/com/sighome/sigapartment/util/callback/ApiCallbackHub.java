/*
 * Keeps a process-wide list of callbacks and calls each one, in order of registration, when a
 * session event is announced. Every method locks on the class, so a registration waits for a
 * running notification to finish.
 */
package braneto.com.sighome.sigapartment.util.callback;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.util.NetworkUtils;

/**
 * Hands the session events of SessionManager on to the registered callbacks.
 */
public class ApiCallbackHub {

    /**
     * Entries are never removed, and registering the same callback twice makes it hear each event
     * twice.
     */
    private static final List<ApiCallbackAdapter> callbacks = new ArrayList<>();

    public static synchronized void register(ApiCallbackAdapter callback) {
        callbacks.add(callback);
    }

    public static synchronized void notifySessionReset() {
        for (ApiCallbackAdapter callback : callbacks) {
            callback.onSessionReset();
        }
    }

    public static synchronized void notifyForceLogout(NetworkUtils.NetworkType networkType) {
        for (ApiCallbackAdapter callback : callbacks) {
            callback.onForceLogout(networkType);
        }
    }
}
