package braneto.com.sighome.sigapartment.helper;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;

/**
 * Colours the status bar of a screen with its theme's colorPrimaryDark, matching the toolbar.
 */
public class StatusBarHelper {

    public static void apply(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        TypedArray array = activity.obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorPrimaryDark});
        int color = array.getColor(0, 0);
        array.recycle();
        if (color != 0) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
