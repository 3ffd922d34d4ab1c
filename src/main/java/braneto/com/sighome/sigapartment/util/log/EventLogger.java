package braneto.com.sighome.sigapartment.util.log;

import android.util.Log;

/**
 * The app's log: events under a tag, and debug or error lines tagged with the class of the
 * object that writes them.
 */
public class EventLogger {

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void debug(Object source, String message) {
        Log.d(source.getClass().getSimpleName(), message);
    }

    public static void error(Object source, String message) {
        Log.e(source.getClass().getSimpleName(), message);
    }
}
