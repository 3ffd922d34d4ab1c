package braneto.com.sighome.sigapartment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that reports its first visible row as it scrolls, so a screen can keep a header in
 * place above it.
 */
public class StickyListView extends ListView {

    public interface ScrollCallback {
        void onScroll(int firstVisibleItem);
    }

    private ScrollCallback scrollCallback;

    public StickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollCallback != null) {
                    scrollCallback.onScroll(firstVisibleItem);
                }
            }
        });
    }

    public void setScrollCallBack(ScrollCallback callback) {
        this.scrollCallback = callback;
    }
}
