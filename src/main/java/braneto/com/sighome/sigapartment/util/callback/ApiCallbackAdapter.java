package braneto.com.sighome.sigapartment.util.callback;

import braneto.com.sighome.sigapartment.util.NetworkUtils;

/**
 * Receives the session events that ApiCallbackHub hands on; override the ones wanted.
 */
public class ApiCallbackAdapter {

    /** The signed-in session ended and was cleared. */
    public void onSessionReset() {
    }

    /** The session was ended by force, on the given network. */
    public void onForceLogout(NetworkUtils.NetworkType networkType) {
    }
}
