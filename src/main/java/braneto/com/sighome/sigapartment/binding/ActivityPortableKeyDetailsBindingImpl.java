/*
 * Finds the views of the portable key details layout and keeps the toolbar title in step with the
 * deviceName field. The static tables tell mapBindings where each view goes in one array: slot 0
 * is the root, slot 1 the included toolbar binding, and slots 2 to 11 the views with ids. The
 * private constructor passes those slots to the base constructor and then marks everything dirty,
 * so the first pass sets the title. Each later pass copies and clears the dirty bits under a lock,
 * and writes the title only when bit 4 or bit 2 is set.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class ActivityPortableKeyDetailsBindingImpl extends ActivityPortableKeyDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    private final LinearLayout rootLayout;

    static {


        // Twelve slots: the root, the toolbar include and ten views with ids. The same count must
        // be passed to mapBindings below.
        includes = new ViewDataBinding.IncludedLayouts(12);
        // The toolbar layout is included inside the view in slot 0, and its binding lands in slot
        // 1.
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_help, 2);
        viewsWithIds.put(R.id.iv_key_icon, 3);
        viewsWithIds.put(R.id.tv_name, 4);
        viewsWithIds.put(R.id.iv_modify, 5);
        viewsWithIds.put(R.id.tv_mac, 6);
        viewsWithIds.put(R.id.add_new, 7);
        viewsWithIds.put(R.id.tv_add_new, 8);
        viewsWithIds.put(R.id.tv_lost, 9);
        viewsWithIds.put(R.id.tv_delete, 10);
        viewsWithIds.put(R.id.devicelist, 11);
    }

    public ActivityPortableKeyDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills the array that the private
        // constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private ActivityPortableKeyDetailsBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 7 holds the view with id add_new, which is cast to LinearLayout and stored as
        // layout. Slot 1 holds a binding object, not a view.
        super(bindingComponent, root, 1, (LinearLayout) os[7], (ListView) os[11], (ImageView) os[2], (ImageView) os[3],
                (ImageView) os[5], (ToolbarBinding) os[1], (TextView) os[8], (TextView) os[10], (TextView) os[9],
                (TextView) os[6], (TextView) os[4]);
        // -1 sets every bit, so the instance counts as dirty even before invalidateAll runs.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) os[0];
        // The tag on the root is cleared after mapping, and setRootTag then ties the root view to
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 4, invalidates the toolbar and schedules the first pass, which writes
        // the title.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under one lock. An invalidation that arrives after this
        // point sets fresh bits and gets its own pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String deviceName = this.deviceName;
        // Mask 6 covers bits 4 and 2. After invalidateAll the flags are 4, and 4 & 6 = 4, so the
        // current deviceName is passed to the title, even when it is null.
        if ((dirtyFlags & 6) != 0) {
            this.toolbar.setTitle(deviceName);
        }
        // Runs the toolbar's own pending bindings after its title is set, so its pass sees the new
        // value.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags rather than ORing them. The value 4 alone is enough to
            // pass the mask in executeBindings.
            this.dirtyFlags = 4;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The page still counts as pending while the included toolbar has work of its own.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
