/*
 * Builds the records screen binding from ten view slots and keeps the included toolbar's title in
 * step. The constructor maps and casts the views, tags the root and calls invalidateAll, which
 * sets flag 4 and invalidates the toolbar. executeBindings snapshots and clears the flags under
 * the lock, passes the title to the toolbar when flag 2 or 4 is set, then runs the toolbar's
 * bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class RecordsBindingImpl extends RecordsBinding {
    private static final IncludedLayouts includes = new IncludedLayouts(10);
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final LinearLayout rootLayout;

    public RecordsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private RecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the static table: line is slot 6 and becomes the divider View, pay_list is
        // slot 7 and becomes the ListView, and image is slot 9 and becomes the first argument.
        super(bindingComponent, root, 1, (ImageView) bindings[9], (ToolbarBinding) bindings[1], (RelativeLayout) bindings[8], (View) bindings[6], (ListView) bindings[7], (RelativeLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        // After invalidateAll, 4 & 6 = 4, so that pass sends the title to the toolbar.
        if((dirtyFlags & 6) != 0) {
            this.toolbar.setTitle(title);
        }

        executeBindingsOn(this.toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {
        // The single toolbar include lives in the root, slot 0, and its binding becomes slot 1.
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_title, 2);
        viewsWithIds.put(R.id.tv_title, 3);
        viewsWithIds.put(R.id.tv_total_money, 4);
        viewsWithIds.put(R.id.tv_sum, 5);
        viewsWithIds.put(R.id.line, 6);
        viewsWithIds.put(R.id.pay_list, 7);
        viewsWithIds.put(R.id.layout_norecords, 8);
        viewsWithIds.put(R.id.image, 9);
    }
}
