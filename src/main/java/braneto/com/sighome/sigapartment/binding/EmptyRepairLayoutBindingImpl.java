/*
 * Binds the empty-repair layout. A four-slot table maps the root, the toolbar binding and two
 * id-bearing views, and the constructor casts them into the inherited fields. invalidateAll() sets
 * bit 0x4, invalidates the toolbar and schedules a rebind. executeBindings() clears the mask under
 * the lock, pushes the title when the mask overlaps 0x6, and runs the toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigapartment.R;

public class EmptyRepairLayoutBindingImpl extends EmptyRepairLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final LinearLayout rootLayout;
    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        // Four slots: 0 root, 1 toolbar binding, and 2 to 3 for the views below. The same count is
        // passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(
                0, new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        // The view under R.id.tv_no_repairs goes to slot 2 and is cast to RelativeLayout for
        // emptyLayout, so that id must sit on a RelativeLayout or construction throws
        // ClassCastException.
        viewsWithIds.put(R.id.tv_no_repairs, 2);
        viewsWithIds.put(R.id.image, 3);
    }

    public EmptyRepairLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the four-entry array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private EmptyRepairLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the base class's local field count. bindings[3] becomes image and bindings[1]
        // becomes the toolbar binding.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ToolbarBinding) bindings[1]
                , (RelativeLayout) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's plain tag is cleared once mapping has finished.
        this.rootLayout.setTag(null);
        // This stores this binding on the root view. It runs before invalidateAll(), which then marks the
        // title dirty.
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The included binding is invalidated together with this one. requestRebind() then
        // schedules the pass instead of running it.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask, including the initial -1L, counts as pending before the toolbar is
            // asked.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The lock is released before the toolbar is asked, so no lock of this binding is held
        // during toolbar.hasPendingBindings().
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing in one locked step keeps a concurrent invalidateAll() from
            // being lost between the two.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(title);
        }
        // The toolbar's own pending work runs after the title update.
        executeBindingsOn(toolbar);
    }

}
