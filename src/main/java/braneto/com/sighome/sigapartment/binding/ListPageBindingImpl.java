/*
 * Builds the list page binding from an inflated layout. Four ids (toolbar, title, list and top
 * filter) map to slots 1 to 4, and the private constructor reorders them to match
 * AbstractListPageBinding's parameters. The root LinearLayout is kept privately because the base
 * class has no field for it. Binding passes carry no data: invalidateAll sets one flag,
 * requestRebind schedules executeBindings, and executeBindings only clears it.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.headlistview.FilterView;
import braneto.com.sighome.sigapartment.widget.headlistview.smoothlistview.SmoothListView;

public class ListPageBindingImpl extends AbstractListPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so every slot holds a plain view.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.listView, 3);
        sViewsWithIds.put(R.id.fv_top_filter, 4);
    }

    private long mDirtyFlags = -1L;

    /**
     * Root view from slot 0, needed because the base class stores only the four named views.
     */
    private final LinearLayout mboundView0;

    public ListPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 5 is the root slot plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ListPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: bindings[4], the fv_top_filter view, goes first
        // because the base class expects fvTopFilter first.
        super(bindingComponent, root, 0
                , (FilterView) bindings[4]
                , (SmoothListView) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
        );
        // The cast requires the root of this layout to be a LinearLayout, or construction throws
        // ClassCastException.
        mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and clear happen under the lock, but nothing reads the copy, because no
            // bound values exist.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1L start value with the single rebind bit.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
