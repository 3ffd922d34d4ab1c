/*
 * Starts screens with a custom slide-in animation: the new screen enters with push_left_in while
 * the old one is held by the nothing animation.
 */
package braneto.com.sighome.sigapartment.util;

import android.app.Activity;
import android.content.Intent;

import braneto.com.sighome.sigapartment.R;

public class ActivityUtils {

    /**
     * 添加界面切换动画
     */
    public static void applyPushTransition(Activity activity) {
        // For an activity embedded in a parent activity, the transition is overridden on the
        // parent instead.
        Activity currentActivity = activity.getParent() == null ? activity : activity.getParent();
        currentActivity.overridePendingTransition(R.anim.push_left_in, R.anim.nothing);
    }

    /**
     * 启动界面并添加切换动画
     */
    public static void startActivityWithTransition(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // This must come right after startActivity, because overridePendingTransition applies to
        // the transition just requested.
        applyPushTransition(activity);
    }
}
