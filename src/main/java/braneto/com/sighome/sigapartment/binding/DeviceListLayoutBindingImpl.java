/*
 * Binds the device-list layout. Static tables tell the base class's mapBindings which tree
 * positions hold the included toolbar and which hold the id-bearing views, and the constructor
 * casts the returned array into the typed fields. A long dirty mask tracks pending work.
 * invalidateAll() sets the mask, invalidates the toolbar and schedules a rebind.
 * hasPendingBindings() checks this mask first, then the toolbar's state. executeBindings() takes
 * and clears the mask under the lock, pushes the title to the toolbar when bit 0x2 or 0x4 is set,
 * and then runs the toolbar's own bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigapartment.R;

public class DeviceListLayoutBindingImpl extends DeviceListLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    /**
     * Taken from slot 0 of the mapped array. The shown code uses it only to clear its tag.
     */
    private final RelativeLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        // There are six slots: 0 for the root, 1 for the included toolbar binding, and 2 to 5 for
        // the views listed below. The size must match the count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        // The include entry sits under the view in slot 0 and places the layout_toolbar binding
        // into slot 1.
        includedLayouts.setIncludes(
                0, new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar});
        // Each view id maps to its slot in the bindings array. If a layout changes, these numbers
        // and the cast indexes in the constructor must change together.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout_list, 2);
        viewsWithIds.put(R.id.image_no_device, 3);
        viewsWithIds.put(R.id.image, 4);
        viewsWithIds.put(R.id.device_list, 5);
    }

    public DeviceListLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns six entries, indexed as in the
        // static tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private DeviceListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is passed to the base class as its local field count. The casts reorder slots into
        // constructor order, so bindings[5] becomes deviceList and bindings[1] becomes the toolbar
        // binding.
        super(bindingComponent, root, 1
                , (ListView) bindings[5]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[3]
                , (ToolbarBinding) bindings[1]
                , (LinearLayout) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's plain tag is cleared after mapping. setRootTag then links this binding to the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This leaves only bit 0x4 set. Since 0x4 & 0x6 is 0x4, which is nonzero, the next
                // executeBindings() pushes the title to the toolbar.
                dirtyFlags = 0x4L;
        }
        // Invalidating the included binding too means one full invalidation refreshes both.
        // requestRebind() schedules executeBindings() instead of running it at once.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, including the initial -1L. A clean mask falls
            // through to the toolbar binding.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under one lock. An invalidateAll() arriving after this point marks
            // the binding dirty again instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(title);
        }
        // The toolbar's own bindings run after its title is set, so the new title and any other
        // toolbar work land in the same pass.
        executeBindingsOn(toolbar);
    }

}
