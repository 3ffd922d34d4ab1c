/*
 * Vibrates once for the given number of milliseconds. A null context or a missing vibrator service
 * makes it do nothing.
 */
package braneto.com.sighome.sigapartment.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * One vibration, for example when a door opens.
 */
public class VibrateUtil {

    public static void vibrate2(Context context, long milliseconds) {
        if (context == null) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
