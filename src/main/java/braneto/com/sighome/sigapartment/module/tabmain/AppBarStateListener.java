/*
 * Sorts every app bar offset change into one of three states: expanded at offset 0, collapsed once
 * the absolute offset reaches the total scroll range, and idle in between. It reports to the
 * subclass's onStateChanged only when that state changes.
 */
package braneto.com.sighome.sigapartment.module.tabmain;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener{
    public enum ScrollState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset partway through the range produces no callback, while a
     * first offset of 0 reports EXPANDED.
     */
    private ScrollState state = ScrollState.IDLE;

    // Notifies only when the app bar moves into a different state.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Zero is tested first, so with a total scroll range of 0 an offset of 0 counts as
        // expanded. With a range of 300, an offset of -300 is collapsed and -150 is idle, since
        // only the absolute value is compared.
        if (verticalOffset == 0) {
            if (state != ScrollState.EXPANDED) {
                onStateChanged(appBarLayout, ScrollState.EXPANDED, verticalOffset);
            }
            state = ScrollState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != ScrollState.COLLAPSED) {
                onStateChanged(appBarLayout, ScrollState.COLLAPSED, verticalOffset);
            }
            state = ScrollState.COLLAPSED;
        } else {
            if (state != ScrollState.IDLE) {
                onStateChanged(appBarLayout, ScrollState.IDLE, verticalOffset);
            }
            state = ScrollState.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, ScrollState state, int verticalOffset);
}
