/*
 * Finds the repair detail layout's views and shows the repairId field as the toolbar title.
 * mapBindings fills a fourteen-slot array: slot 0 is the root LinearLayout, slot 1 the toolbar
 * include, and slots 2 to 13 the views with ids. The private constructor passes those slots to the
 * base class by index, then marks the binding dirty and asks for a rebind. Each pass swaps the
 * dirty bits out under a lock, writes the title when bit 4 or bit 2 is set, and runs the toolbar's
 * pass.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class RepairDetailBindingImpl extends RepairDetailBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    static {

        // Fourteen slots: the root, the toolbar include and twelve views with ids.
        includes = new ViewDataBinding.IncludedLayouts(14);
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});

        // Each id's number is the slot its view lands in. The constructor below reads the same
        // numbers.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_repair_kind, 2);
        viewsWithIds.put(R.id.tv_repair_time, 3);
        viewsWithIds.put(R.id.layout_submit, 4);
        viewsWithIds.put(R.id.tv_submit, 5);
        viewsWithIds.put(R.id.layout_repair, 6);
        viewsWithIds.put(R.id.tv_repair, 7);
        viewsWithIds.put(R.id.layout_comment, 8);
        viewsWithIds.put(R.id.tv_comment, 9);
        viewsWithIds.put(R.id.layout_complete, 10);
        viewsWithIds.put(R.id.tv_complete, 11);
        viewsWithIds.put(R.id.tv_repair_time_detail, 12);
        viewsWithIds.put(R.id.tv_repair_text, 13);
    }

    public RepairDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private RepairDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 1 holds the toolbar binding and slot 0 the root, which becomes the inherited
        // rootLayout field. The remaining slots follow the base constructor's order, not the id
        // order.
        super(bindingComponent, root, 1, (ToolbarBinding) os[1], (LinearLayout) os[0], (RelativeLayout) os[8],
                (RelativeLayout) os[10], (RelativeLayout) os[6], (RelativeLayout) os[4],
                (TextView) os[9], (TextView) os[11], (TextView) os[7], (TextView) os[2], (TextView) os[13],
                (TextView) os[3], (TextView) os[12], (TextView) os[5]);
        this.dirtyFlags = -1L;
        // rootLayout was assigned by the super call above, so its tag can be cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 4 and schedules the first pass, which writes the title.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing under the same lock as the read means bits set by a later invalidation
            // survive for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String repairId = this.repairId;
        // From invalidateAll the flags are 4, and 4 & 6 = 4, so the current repairId becomes the
        // title, even when it is null.
        if ((dirtyFlags & 6) != 0) {
            this.toolbar.setTitle(repairId);
        }
        // The toolbar's own bindings run after its title is set.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 4, which passes the mask of 6.
            this.dirtyFlags = 4;
        }
        // Also marks the toolbar binding dirty, so its views are refreshed on the same rebind.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding's own flags are zero.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
