package braneto.com.sighome.sigapartment.widget.headlistview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * The filter bar as a list header; a tab tap is handed on, and the screen then opens that tab's
 * panel in the sticky FilterView.
 */
public class HeaderFilterViewView extends HeaderViewInterface<Object> {

    public interface OnFilterClickListener {
        void onFilterClick(int index);
    }

    private OnFilterClickListener listener;

    public HeaderFilterViewView(Activity activity) {
        super(activity);
    }

    @Override
    protected View createView(Object data) {
        FilterView bar = new FilterView(activity, null);
        bar.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.setOnFilterClickListener(new FilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int index) {
                if (listener != null) {
                    listener.onFilterClick(index);
                }
            }
        });
        return bar;
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.listener = listener;
    }
}
