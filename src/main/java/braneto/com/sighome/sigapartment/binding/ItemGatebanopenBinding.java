/*
 * Binds an opening-record row that holds both a day header and a record area, plus connector lines
 * above and below. The views with ids are public fields for the caller to fill; only the two lines
 * are driven here, by the first and last flags. Each setter stores its flag, marks its own dirty
 * bit (0x1 for first, 0x2 for last) and requests a rebind. executeBindings sets a line's
 * visibility only when its bit or the full-rebind bit 0x4 is set.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigapartment.R;

/**
 * Binding for item_gatebanopen.xml, a day header or an opening record; first and last hide the
 * connecting line above the first record and below the last.
 */
public class ItemGatebanopenBinding extends android.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_day, 1);
        sViewsWithIds.put(R.id.tv_day, 2);
        sViewsWithIds.put(R.id.tv_weekday, 3);
        sViewsWithIds.put(R.id.layout_record, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_debug, 7);
    }

    public final android.widget.LinearLayout dayLayout;
    public final android.widget.TextView dayText;
    public final android.widget.TextView weekdayText;
    public final android.widget.LinearLayout recordLayout;
    public final android.widget.TextView timeText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView debugText;
    private final android.widget.LinearLayout mboundView0;
    private final android.view.View mboundView8;
    private final android.view.View mboundView9;
    private boolean first;
    private boolean last;
    /** One bit per variable, 0x4 for a full rebind; all set until the first pass. */
    private long mDirtyFlags = -1L;

    public ItemGatebanopenBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root at 0, the seven views with ids at 1 to 7, and the two lines at 8 and
        // 9. The lines are found by binding tags, since they have no ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ItemGatebanopenBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dayLayout = (android.widget.LinearLayout) bindings[1];
        this.dayText = (android.widget.TextView) bindings[2];
        this.weekdayText = (android.widget.TextView) bindings[3];
        this.recordLayout = (android.widget.LinearLayout) bindings[4];
        this.timeText = (android.widget.TextView) bindings[5];
        this.nameText = (android.widget.TextView) bindings[6];
        this.debugText = (android.widget.TextView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8]; // line above the item
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9]; // line below the item
        this.mboundView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setFirst(boolean first) {
        this.first = first;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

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
            // Assigning 0x4 drops any pending 0x1 or 0x2 bit. That is harmless, because 0x4 passes
            // both masks in executeBindings.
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
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 is first plus full rebind. INVISIBLE rather than GONE keeps the line's
            // space in the layout when it is hidden.
            mboundView8.setVisibility(first ? View.INVISIBLE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 is last plus full rebind. For example, after only setLast(true) the flags
            // are 0x2: 0x2 & 0x5 = 0 leaves the upper line alone, and 0x2 & 0x6 = 2 hides the
            // lower one.
            mboundView9.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
