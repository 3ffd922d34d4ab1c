/*
 * Finds the repair request layout's views and shows the description field as the toolbar title.
 * mapBindings fills a twelve-slot array from the static tables: slot 0 is the root, slot 1 the
 * toolbar include, and slots 2 to 11 the views with ids. The private constructor passes those
 * slots to the base class, which also fills the second name of each aliased view. Construction
 * marks the binding dirty. Each pass then takes and clears the bits under a lock, sets the title
 * when the mask matches, and runs the toolbar's own pass.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.MyGridView;

public class RepairBindingImpl extends RepairBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;


    static {

        // Twelve slots: the root, the toolbar include and ten views with ids.
        includes = new ViewDataBinding.IncludedLayouts(12);
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.spinner_goods, 2);
        // The view with id tv_repair_text lands in slot 3 and is cast to EditText for
        // etRepairText.
        viewsWithIds.put(R.id.tv_repair_text, 3);
        viewsWithIds.put(R.id.tv_add_photo, 4);
        viewsWithIds.put(R.id.tv_photo_num, 5);
        // Slot 6 (id repair_photo) becomes the photo grid, and slot 9 (id image_time) becomes
        // ivTime.
        viewsWithIds.put(R.id.repair_photo, 6);
        viewsWithIds.put(R.id.layout_time, 7);
        viewsWithIds.put(R.id.spinner_time, 8);
        viewsWithIds.put(R.id.image_time, 9);
        viewsWithIds.put(R.id.image_line, 10);
        viewsWithIds.put(R.id.btn_submit, 11);
    }

    public RepairBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private RepairBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        // Slot 0, the root, becomes the inherited rootLayout field, whose tag is cleared just
        // below.
        super(bindingComponent, root, 1, (Button) os[11], (View) os[10], (ImageView) os[9], (ToolbarBinding) os[1],
                (RelativeLayout) os[0], (RelativeLayout) os[7], (MyGridView) os[6], (Spinner) os[2],
                (EditText) os[8], (TextView) os[4], (TextView) os[5], (EditText) os[3]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 4, invalidates the toolbar and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together, so an invalidation during the pass keeps its
        // bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String description = this.description;
        // After invalidateAll the flags are 4, and 4 & 6 = 4, so the title takes the current
        // description, even when it is null.
        if ((dirtyFlags & 6) != 0) {
            this.toolbar.setTitle(description);
        }
        // Runs the toolbar binding's pass after its title has been set.
        executeBindingsOn(toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        // The toolbar is invalidated as well, because this binding's flags do not cover the
        // toolbar's own bindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending stays true until both this binding and the toolbar have no work left.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
