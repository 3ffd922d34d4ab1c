/*
 * Makes an activity's status bar transparent through BaseActivity. It also pushes a toolbar down
 * by the status bar's height so the toolbar's content clears the bar. Each call of
 * setToolbarPadding adds to the current size again, so it belongs once per toolbar.
 */
package braneto.com.sighome.sigapartment.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import braneto.com.sighome.sigapartment.BaseActivity;

/**
 * Screens drawn under a transparent status bar: the toolbar then moves down by the bar's height.
 */
public class StatusBarUtil {

    public static void setTranslucent(Activity activity) {
        BaseActivity.setTransparentStatusBar(activity.getWindow(), true);
    }

    public static void setToolbarPadding(Activity activity, View toolbar) {
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        // Only a fixed pixel height grows, since MATCH_PARENT and WRAP_CONTENT are negative. A
        // 144px toolbar under a 72px bar becomes 216px, and the 72px of extra top padding keeps
        // its content where it was.
        if (params != null && params.height > 0) {
            params.height += height;
            toolbar.setLayoutParams(params);
        }
        toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + height,
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
    }

    private static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
