/*
 * Binds a child key row whose only bound value is the selected flag, pushed onto the root layout's
 * selected state. setSelected stores the flag, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings applies the flag when either bit is set.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigapartment.R;

/**
 * Binding for item_child_key.xml, a child key.
 */
public class ItemChildKeyBinding extends ChildKeyItemBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 1);
        sViewsWithIds.put(R.id.btn_delete, 2);
    }

    private final android.widget.LinearLayout mboundView0;
    /** One bit per variable, 0x2 for a full rebind; all set until the first pass. */
    private long mDirtyFlags = -1L;

    public ItemChildKeyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, tv_name at 1 and btn_delete at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemChildKeyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.Button) bindings[2]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This overwrites any pending 0x1, which does no harm because 0x2 alone also triggers
            // the update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers both bits, so the first pass after construction applies selected, which stays
        // false until setSelected runs.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView0.setSelected(selected);
        }
    }
}
