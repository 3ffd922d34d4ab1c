package braneto.com.sighome.sigapartment.widget.headlistview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * A header of the home list: builds its view from data and adds it to the list (fillView) or
 * into another layout (initView).
 */
public abstract class HeaderViewInterface<T> {

    protected final Activity activity;
    private View view;

    public HeaderViewInterface(Activity activity) {
        this.activity = activity;
    }

    protected abstract View createView(T data);

    public void fillView(T data, ListView listView) {
        view = createView(data);
        listView.addHeaderView(view);
    }

    public void initView(T data, ViewGroup parent) {
        view = createView(data);
        parent.addView(view);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
