/*
 * Binds a rental detail layout: 13 ids (dates, place, room, amounts, three meter rows with their
 * labels and a remark) map to slots 1 to 13, with a ScrollView root at slot 0. The private
 * constructor casts each slot and passes it in AbstractRentDetailBinding's alphabetical parameter
 * order. No variables are bound, so executeBindings only clears the single dirty flag that
 * invalidateAll sets before scheduling a pass.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class RentDetailBindingImpl extends AbstractRentDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No include tags, so no child bindings need to be created or tracked.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_begin_time, 1);
        sViewsWithIds.put(R.id.tv_end_time, 2);
        sViewsWithIds.put(R.id.tv_village, 3);
        sViewsWithIds.put(R.id.tv_room, 4);
        sViewsWithIds.put(R.id.tv_rent_money, 5);
        sViewsWithIds.put(R.id.tv_guarantee, 6);
        sViewsWithIds.put(R.id.layout_elc, 7);
        sViewsWithIds.put(R.id.tv_elc_pre, 8);
        sViewsWithIds.put(R.id.layout_hot, 9);
        sViewsWithIds.put(R.id.tv_hot_pre, 10);
        sViewsWithIds.put(R.id.layout_cold, 11);
        sViewsWithIds.put(R.id.tv_cold_pre, 12);
        sViewsWithIds.put(R.id.tv_remark, 13);
    }

    /**
     * Begins as all ones, then the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    /**
     * The ScrollView root from slot 0, which the base class has no field for.
     */
    private final ScrollView mboundView0;

    public RentDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots hold the root plus the 13 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RentDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[11] (layout_cold) is passed first because the base class lists layoutCold
        // first, and bindings[3] (tv_village) is passed last to match tvVillage.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        // The layout's root has to be a ScrollView, or this cast throws.
        mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);

        // Associates this binding with the root view for later lookup.
        setRootTag(root);

        // Requests the first binding pass once every field has been assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swaps the flags to zero under the lock. There is no further work because nothing is
            // bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for a pending rebind.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
