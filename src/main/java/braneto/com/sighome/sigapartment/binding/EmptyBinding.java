/*
 * Binding for a layout whose only mapped view is its root LinearLayout. mapBindings fills one
 * slot, no views or includes are tracked, and executeBindings just clears the dirty bit without
 * touching any view.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class EmptyBinding extends AbstractEmptyBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts =
        null;

    private static final SparseIntArray viewsWithIds =
        null;

    /**
     * Overwritten with 0x1 by invalidateAll in the constructor. With a field count of 0, that
     * single bit is the only flag used.
     */
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;


    public EmptyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private EmptyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock even though nothing is bound, so
        // hasPendingBindings turns false after a pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
