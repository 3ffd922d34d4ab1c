/*
 * mapBindings walks the root view and fills a four-slot array: 0 is the root, 1 the included
 * toolbar, 2 the device list and 3 the next button. The constructor casts those slots into the
 * base class fields. A long of dirty bits records what needs rebinding. invalidateAll sets bit 0x4
 * and schedules a pass, and executeBindings snapshots and clears the bits, pushes title to the
 * toolbar and then runs the toolbar's own bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigapartment.R;

public class ActivityPlcChooseBindingImpl extends ActivityPlcChooseBinding {

    /**
     * Slot 0, the root, includes layout_toolbar, and that binding goes into slot 1. The array is
     * sized to the same four slots passed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts =
        new android.databinding.ViewDataBinding.IncludedLayouts(4);

    static {
        includedLayouts.setIncludes(0,
            new String[] { "layout_toolbar" },
            new int[] { 1 },
            new int[] { R.layout.layout_toolbar });
    }

    private static final SparseIntArray viewsWithIds =
        new SparseIntArray();
    static {
        viewsWithIds.put(R.id.device_list, 2);
        viewsWithIds.put(R.id.btn_next, 3);
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x4 before
     * any pass runs.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;


    public ActivityPlcChooseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private ActivityPlcChooseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (Button) bindings[3]
            , (ListView) bindings[2]
            , (ToolbarBinding) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String title = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = this.title;
        // forward the title to the included toolbar
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarLayout.setTitle(title);
        }
        // Runs the toolbar's pending bindings right after its title is set, so the new title is
        // applied in this same pass.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
