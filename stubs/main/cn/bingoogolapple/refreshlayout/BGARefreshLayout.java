package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for BGARefreshLayout (a pull-to-refresh layout, not served here): a vertical
 * LinearLayout that holds its children. The app implements the delegate but registers none, so
 * the pull gesture is not rebuilt.
 */
public class BGARefreshLayout extends LinearLayout {

    /** Told when a pull starts a refresh or a load of more. */
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    public BGARefreshLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
