/*
 * Builds the device-list screen binding from a seven-slot view map and keeps the included
 * toolbar's title in step with the title field. The constructor maps and stores the views, tags
 * the root and calls invalidateAll, which sets flag 4 and also invalidates the toolbar.
 * executeBindings later takes and clears the flags under the lock, hands the title to the toolbar
 * when flag 4 or 2 is set, then runs the toolbar's own bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class ActivityBlekeyPeripheralBindingImpl extends ActivityBlekeyPeripheralBinding {
    private static final IncludedLayouts includes = new IncludedLayouts(7);
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    private final RelativeLayout rootLayout;

    public ActivityBlekeyPeripheralBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-slot array from the layout, with slots placed by the include
        // and id tables in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private ActivityBlekeyPeripheralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its slot in the static table; for example devicelist is slot 2 and
        // becomes the ListView, and btn_add_big is slot 5 and becomes the ImageButton.
        super(bindingComponent, root, 1, (ImageButton) bindings[5], (ListView) bindings[2], (RelativeLayout) bindings[3], (ToolbarBinding) bindings[1], (TextView) bindings[6], (TextView) bindings[4]);
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means bits set while binding are handled
        // on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        // Mask 6 covers flags 2 and 4: after invalidateAll the flags are 4, 4 & 6 = 4, so the
        // title, null or not, is passed to the toolbar.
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
        // Slot 0, the root, contains one layout_toolbar include, whose binding goes in slot 1; the
        // remaining ids take slots 2 to 6.
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.devicelist, 2);
        viewsWithIds.put(R.id.lay_nodevice, 3);
        viewsWithIds.put(R.id.tv_no_device, 4);
        viewsWithIds.put(R.id.btn_add_big, 5);
        viewsWithIds.put(R.id.tv_click_add, 6);
    }
}
