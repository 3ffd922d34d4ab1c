/*
 * Converts between dp and px using the context's display density, rounding to the nearest whole
 * number; the static fields hold screen metrics that are set from outside.
 */
package braneto.com.sighome.sigapartment.zxing;

import android.content.Context;

/**
 * dp and px conversions, and the screen metrics BaseApplication reads at start-up.
 */
public class DensityUtils {

    public static float density;
    public static int densityDpi;
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static int screenWidthDp;
    public static int screenHeightDp;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int convertPxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
