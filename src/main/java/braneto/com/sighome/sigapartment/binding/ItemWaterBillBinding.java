/*
 * Binds item_water_bill.xml to the view fields declared in WaterBillItemBinding. The public
 * constructor has mapBindings fill a 15-slot array from the view tree, with the root LinearLayout
 * at slot 0, and the private constructor passes slots 1 to 14 to the superclass in that order. The
 * layout binds no variables, so the dirty-flag methods only track whether the one pending pass has
 * run.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

import braneto.com.sighome.sigapartment.R;

/**
 * Binding for item_water_bill.xml, a water and electricity bill.
 */
public class ItemWaterBillBinding extends WaterBillItemBinding {
    /**
     * Maps each view id to its binding slot; each number must match the bindings[] index cast
     * below, or a view lands in the wrong field or its cast throws.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_bill_period, 1);
        sViewsWithIds.put(R.id.tv_total_amount, 2);
        sViewsWithIds.put(R.id.layout_electricity, 3);
        sViewsWithIds.put(R.id.tv_elec_used, 4);
        sViewsWithIds.put(R.id.tv_elec_unit_price, 5);
        sViewsWithIds.put(R.id.tv_elec_amount, 6);
        sViewsWithIds.put(R.id.layout_coldwater, 7);
        sViewsWithIds.put(R.id.tv_cold_used, 8);
        sViewsWithIds.put(R.id.tv_cold_unit_price, 9);
        sViewsWithIds.put(R.id.tv_cold_amount, 10);
        sViewsWithIds.put(R.id.layout_hotwater, 11);
        sViewsWithIds.put(R.id.tv_hot_used, 12);
        sViewsWithIds.put(R.id.tv_hot_unit_price, 13);
        sViewsWithIds.put(R.id.tv_hot_amount, 14);
    }

    private final android.widget.LinearLayout mboundView0;
    /** One bit per variable, 0x1 for a full rebind; all set until the first pass. */
    private long mDirtyFlags = -1L;

    public ItemWaterBillBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 15 is the array size: the root at slot 0 plus the 14 ids; the null argument maps no
        // include layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private ItemWaterBillBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag the inflater set on the root, then setRootTag stores this binding
        // on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Reads and clears the flags under the lock, so an invalidateAll that runs afterwards
        // still sets them; the value read is not used.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No variables: the layout binds no expressions.
    }
}
