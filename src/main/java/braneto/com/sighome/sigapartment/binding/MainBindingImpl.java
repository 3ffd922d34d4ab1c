/*
 * Binds a layout with a coordinator root, a bottom navigation bar and a content frame, but it has
 * no data expressions, so the binding only resolves views. mapBindings() fills three slots from
 * the id table. invalidateAll(), hasPendingBindings() and executeBindings() only set, test and
 * clear mDirtyFlags.
 */
package braneto.com.sighome.sigapartment.binding;

import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import braneto.com.sighome.sigapartment.R;

public class MainBindingImpl extends MainBindingBase {

    /**
     * There are no included layouts, so null is passed to mapBindings().
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags;
    private final CoordinatorLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.bottom_navigation_bar, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    public MainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 3 is root slot 0 plus the two ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 is passed, since this binding observes no fields.
        super(bindingComponent, root, 0
            , (BottomNavigationBar) bindings[1]
            , (FrameLayout) bindings[2]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = ((CoordinatorLayout) bindings[0] );
        // Clears the root's tag; setRootTag() then tags it with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 here; no bit is ever tested, since executeBindings() binds nothing.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There is no contained toolbar, so only this binding's own flags count.
        return false;
    }

    /**
     * Only clears the flags, so hasPendingBindings() reports nothing pending afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
