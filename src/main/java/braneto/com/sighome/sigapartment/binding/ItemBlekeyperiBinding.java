/*
 * Binds a key row whose separator lines above and below hide for the first and last items.
 * setFirst and setLast store the flag inherited from the base class, set bit 0x1 or 0x2 and
 * request a rebind. executeBindings then updates only the lines whose bits are set. The two lines
 * are slots 5 and 6, views without ids that are held in private fields.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigapartment.R;

/**
 * Binding for item_blekeyperi.xml, a portable key, or the add button.
 */
public class ItemBlekeyperiBinding extends PortkeyItemBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_item, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.btn_add, 4);
    }

    private final android.widget.LinearLayout mboundView0;
    private final android.view.View mboundView5;
    private final android.view.View mboundView6;
    /** One bit per variable, 0x4 for a full rebind; all set until the first pass. */
    private long mDirtyFlags = -1L;

    public ItemBlekeyperiBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, the four ids at 1 to 4, and the two separator lines at 5 and
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemBlekeyperiBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.Button) bindings[4]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5]; // line above the item
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6]; // line below the item
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFirst(boolean first) {
        this.first = first;
        synchronized(this) {
            // OR keeps a pending setLast change or full rebind, so both are applied in the same
            // pass.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setLast(boolean last) {
        this.last = last;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-rebind bit. Both masks below include it, so a rebind sets both
            // lines.
            mDirtyFlags = 0x4L;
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
        // 0x5 is 0x1 | 0x4. For example, a lone setFirst(true) leaves flags at 0x1, so the upper
        // line turns INVISIBLE. The lower line is left alone because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x5L) != 0) {
            mboundView5.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // INVISIBLE rather than GONE keeps the line's space, so rows keep the same height
            // whether or not the line shows.
            mboundView6.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
