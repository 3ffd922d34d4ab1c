/*
 * Maps a three-slot layout (root, title text and grid) into DeviceGridBinding, with no includes
 * and no bound variables. Its flags only track whether a refresh is pending: invalidateAll sets
 * flag 1 and requests a rebind. executeBindings clears the flags without writing to any view,
 * after which hasPendingBindings returns false.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.MyGridView;

public class DeviceGridBindingImpl extends DeviceGridBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public DeviceGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private DeviceGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since this binding observes no variables; tv_devicetitle is slot 1
        // and device_gridview is slot 2.
        super(bindingComponent, root, 0, (MyGridView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which mapBindings has already read, before setRootTag ties
        // the root to this binding.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_devicetitle, 1);
        viewsWithIds.put(R.id.device_gridview, 2);
    }
}
