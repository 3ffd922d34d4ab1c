package q.rorbin.badgeview;

import android.content.Context;

/**
 * Stand-in for the badge library's display helper (not served here): dp2px(context, dp) gives
 * the size in pixels.
 */
public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
