/*
 * Keeps typed, final references to a list page's top filter, its list, the toolbar and the title
 * label. A subclass finds these views, passes them once through the protected constructor, and the
 * constructor forwards the binding component, root and local field count to ViewDataBinding. No
 * variables are bound here.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.widget.headlistview.FilterView;
import braneto.com.sighome.sigapartment.widget.headlistview.smoothlistview.SmoothListView;

public abstract class AbstractListPageBinding extends ViewDataBinding {

    public final FilterView fvTopFilter;
    public final SmoothListView listView;
    public final Toolbar toolbar;
    public final TextView tvTitle;

    /**
     * Views arrive in alphabetical order of field name, from fvTopFilter to tvTitle, so a subclass
     * must pass them in that order.
     */
    protected AbstractListPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FilterView fvTopFilter, SmoothListView listView, Toolbar toolbar, TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.fvTopFilter = fvTopFilter;
        this.listView = listView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

}
