/*
 * Binds the item_device layout. The constructor finds the root LinearLayout and the three views
 * with ids through the static id table, and hands those three to ItemDeviceBinding. It then tags
 * the root with this binding and schedules a first pass. The layout binds no variables, so the
 * dirty-flag methods only track whether that pass is still pending.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigapartment.R;

/**
 * Binding for item_device.xml, a device in its house group.
 */
public class ItemDeviceBindingImpl extends ItemDeviceBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so these
     * slots run from 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_name, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.iv_open, 3);
    }

    private final android.widget.LinearLayout mboundView0;
    /** One bit per variable, 0x1 for a full rebind; all set until the first pass. */
    private long mDirtyFlags = -1L;

    public ItemDeviceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the array size: the root in slot 0 plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemDeviceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[3]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-set starting flags with 0x1, so hasPendingBindings stays true until the
        // first executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No variables: the layout binds no expressions.
    }
}
