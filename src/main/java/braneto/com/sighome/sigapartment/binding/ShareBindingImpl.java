/*
 * Builds the sharing form's binding from eight view slots and forwards the title to the included
 * toolbar. invalidateAll sets flag 4 and invalidates the toolbar. executeBindings snapshots and
 * clears the flags under the lock, passes the title to the toolbar when flag 2 or 4 is set, and
 * then runs the toolbar's pending bindings in the same pass.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.WholeEditText;

public class ShareBindingImpl extends ShareBinding {
    private static final IncludedLayouts includes = new IncludedLayouts(8);
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;
    public ShareBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private ShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and is stored in the inherited rootLayout; et_username in slot 3 is
        // cast to WholeEditText, and btn_share in slot 7 is cast to Button.
        super(bindingComponent, root, 1, (Button) bindings[7], (WholeEditText) bindings[3], (ToolbarBinding) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5]);
        this.dirtyFlags = -1;
        // The root is reached through the inherited field, since this class declares none of its
        // own.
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

        // A toolbar with its own dirty flags keeps this binding pending too.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_phone, 2);
        viewsWithIds.put(R.id.et_username, 3);
        viewsWithIds.put(R.id.tv_key_timet, 4);
        viewsWithIds.put(R.id.tv_starttime, 5);
        viewsWithIds.put(R.id.tv_endtime, 6);
        viewsWithIds.put(R.id.btn_share, 7);
    }
}
