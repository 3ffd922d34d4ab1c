package c.a.a;

import android.content.Context;

/**
 * Stand-in for the badge library's display helper under its shipped short name (not served
 * here): a(context, dp) gives the size in pixels.
 */
public class c_2 {
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
