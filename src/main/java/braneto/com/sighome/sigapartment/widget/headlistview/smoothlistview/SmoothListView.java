/*
 * Extends ListView with a pull-to-refresh gesture and a load-more footer, reporting both through
 * ISmoothListViewListener. The view registers itself as its own scroll listener. Any listener
 * passed to setOnScrollListener is kept in scrollListener, and every scroll call is forwarded to
 * it after the view's own checks. Refresh fires when the finger lifts, provided the list sits at
 * its top and the finger moved far enough down since the press. Load-more fires on a footer tap or
 * when scrolling stops with the last row visible, and only while load-more is enabled.
 */
package braneto.com.sighome.sigapartment.widget.headlistview.smoothlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list with pull-down refresh and load-more at the bottom, each switched on separately, that
 * tells its listener when either is asked for.
 */
public class SmoothListView extends ListView implements AbsListView.OnScrollListener {

    public interface ISmoothListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * A scroll listener that also receives onSmoothScrolling after each onScroll.
     */
    public interface OnSmoothScrollListener extends OnScrollListener {
        void onSmoothScrolling(View view);
    }

    /** How far (px) the list must be pulled down at its top to refresh. */
    private static final float REFRESH_PULL = 150;

    private ISmoothListViewListener listener;
    private OnScrollListener scrollListener;
    private boolean refreshEnable;
    private boolean loadMoreEnable;
    private final TextView footer;
    /**
     * Raw Y of the last press, or -1 when no press is being tracked.
     */
    private float downY = -1;

    public SmoothListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setText("加载更多");
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        // Calls super because this class overrides setOnScrollListener to store the caller's
        // listener rather than register it.
        super.setOnScrollListener(this);
    }

    public void setSmoothListViewListener(ISmoothListViewListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setLoadMoreEnable(boolean enable) {
        // Skips repeat calls, so the footer is never added twice or removed when it is absent.
        if (enable == loadMoreEnable) return;
        loadMoreEnable = enable;
        if (enable) {
            addFooterView(footer);
        } else {
            removeFooterView(footer);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    private void loadMore() {
        if (loadMoreEnable && listener != null) {
            listener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // At the top means row 0 is the first visible row and its top is not above the
                // list's edge; an empty list also counts as at the top.
                boolean atTop = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
                // Needs a tracked press and a downward move of more than REFRESH_PULL px: pressing
                // at 100 and lifting at 300 gives 200 > 150, so refresh fires.
                if (refreshEnable && listener != null && atTop && downY >= 0 && ev.getRawY() - downY > REFRESH_PULL) {
                    listener.onRefresh();
                }
                // Reset so that a lift without a fresh press cannot trigger a refresh.
                downY = -1;
                break;
        }
        // The event is always passed on, so the list still scrolls and handles clicks normally.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // While load-more is on, the footer is counted in getCount, so coming to rest with the
        // footer in view calls loadMore.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            if (scrollListener instanceof OnSmoothScrollListener) {
                ((OnSmoothScrollListener) scrollListener).onSmoothScrolling(this);
            }
        }
    }
}
