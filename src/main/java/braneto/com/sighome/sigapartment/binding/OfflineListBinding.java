/*
 * Concrete binding over three mapped slots: 0 is the root RelativeLayout, 1 the included toolbar
 * and 2 the lv_offline ListView. The constructor hands all three to the base class, which owns
 * rootLayout here. invalidateAll sets 0x4 on itself and invalidates the toolbar, and
 * executeBindings forwards title before running the toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import braneto.com.sighome.sigapartment.R;

public class OfflineListBinding extends AbstractOfflineListBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts =
        new android.databinding.ViewDataBinding.IncludedLayouts(3);

    static {
        includedLayouts.setIncludes(0,
            new String[] { "layout_toolbar" },
            new int[] { 1 },
            new int[] { R.layout.layout_toolbar });
    }

    private static final SparseIntArray viewsWithIds =
        new SparseIntArray();
    static {
        viewsWithIds.put(R.id.lv_offline, 2);
    }

    private long dirtyFlags = -1;


    public OfflineListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private OfflineListBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[1]
            , (RelativeLayout) bindings[0]
            , (ListView) bindings[2]
        );
        // rootLayout is the base class field set from slot 0. Its tag is cleared, and storing this
        // binding as the root's tag lets the binding be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String title = null;
        // Snapshot and reset under the lock, so a flag set during the pass is kept for the next
        // one instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = this.title;
        // forward the title to the included toolbar
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarLayout.setTitle(title);
        }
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
