/*
 * Binds a toolbar-with-title layout: toolbar, title and divider ids map to slots 1 to 3, and the
 * root RelativeLayout sits at slot 0. The private constructor passes the views in
 * AbstractToolbarTitleBinding's order and keeps the root privately. Because no variables are
 * bound, invalidateAll sets one flag and schedules a pass, and executeBindings only clears that
 * flag.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class ToolbarTitleBindingImpl extends AbstractToolbarTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts appear in this layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.line, 3);
    }

    /**
     * Starts at -1L and is reset to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout mboundView0;

    public ToolbarTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots hold the root plus three ids; R.id.line maps to bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ToolbarTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the divider first, so bindings[3] leads even though it was mapped
        // last.
        super(bindingComponent, root, 0
                , (View) bindings[3]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
        );
        // Root RelativeLayout, which is not among the base class's fields.
        mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);

        // Schedules the first pass after the fields are assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clears the flags under the lock. No bound values exist to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks that a rebind is pending.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
