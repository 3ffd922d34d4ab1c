/*
 * Fills the device item binding from an inflated layout. Three view ids map to slots 1 to 3, slot
 * 0 is the root, and the private constructor casts each slot and passes it to
 * AbstractDeviceItemBinding. No variables are bound, so the dirty-flag cycle only records that a
 * rebind was requested and clears that record.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class DeviceItemBindingImpl extends AbstractDeviceItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so no slot holds a child binding.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_icon, 1);
        sViewsWithIds.put(R.id.device_name, 2);
        sViewsWithIds.put(R.id.iv_open, 3);
    }

    /**
     * Starts as -1L, but the constructor's invalidateAll sets it to 0x1 before any binding pass.
     */
    private long mDirtyFlags = -1L;

    public DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots hold the root at 0 plus the three ids above. For example, R.id.device_icon
        // lands in bindings[1] and becomes deviceIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[0]
        );
        // Slot 0 is the root and doubles as rootLayout, so the root's plain tag is cleared through
        // that field.
        this.rootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, since no values need to be pushed into the views.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit used, and it marks a requested rebind.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
