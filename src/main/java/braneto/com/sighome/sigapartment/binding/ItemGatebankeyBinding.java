/*
 * Binds a shared-key row. The phone text and delete button are exposed by id, while the name text
 * is reached only through setName. Each setName call stores the string, marks bit 0x1 dirty and
 * requests a rebind, and executeBindings later copies the stored name into the text view.
 * invalidateAll uses bit 0x2, so a full pass also sets the name.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigapartment.R;

/**
 * Binding for item_gatebankey.xml, a shared key: the name it was shared to, the phone and delete.
 */
public class ItemGatebankeyBinding extends android.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 1);
        sViewsWithIds.put(R.id.btn_delete, 2);
    }

    public final android.widget.TextView phone;
    public final android.widget.Button delete;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView3;
    private String name;
    /** One bit per variable, 0x2 for a full rebind; all set until the first pass. */
    private long mDirtyFlags = -1L;

    public ItemGatebankeyBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root, phone and delete at 0 to 2 from the id table, and the name view at 3.
        // The name view has no id entry and is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemGatebankeyBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.phone = (android.widget.TextView) bindings[1];
        this.delete = (android.widget.Button) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3]; // the name
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setName(String name) {
        this.name = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 0x3 covers both the name bit and the full-rebind bit. For example, flags of 0x1 after
        // setName give 0x1 & 0x3 = 1, so the text is set; a full rebind gives 0x2 & 0x3 = 2, so it
        // is set as well.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView3.setText(name);
        }
    }
}
