/*
 * Binds a bill layout of 16 identified views, from totals and deadlines to rent, guarantee,
 * service and other charges, to AbstractRentBillBinding's constructor. mapBindings places each id
 * in the slot listed in the static table, with the root at slot 0, and the private constructor
 * casts the slots in the base class's parameter order. The root LinearLayout is held privately.
 * Update handling is a single flag: invalidateAll sets it and schedules a pass, and
 * executeBindings clears it without touching any view.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class RentBillBindingImpl extends AbstractRentBillBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null includes means no child bindings. The id table alone decides where each view lands.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv1, 1);
        sViewsWithIds.put(R.id.tv_total_money, 2);
        sViewsWithIds.put(R.id.tv_payed, 3);
        sViewsWithIds.put(R.id.layout_type_recharge, 4);
        sViewsWithIds.put(R.id.tv_remained_money, 5);
        sViewsWithIds.put(R.id.tv_deadline_recharge, 6);
        sViewsWithIds.put(R.id.layout_type_pay, 7);
        sViewsWithIds.put(R.id.tv_deadline_pay, 8);
        sViewsWithIds.put(R.id.tv_rent_begin, 9);
        sViewsWithIds.put(R.id.tv_rent_end, 10);
        sViewsWithIds.put(R.id.tv_rent, 11);
        sViewsWithIds.put(R.id.tv_guarantee, 12);
        sViewsWithIds.put(R.id.tv_service, 13);
        sViewsWithIds.put(R.id.tv_water_elc, 14);
        sViewsWithIds.put(R.id.layout_others, 15);
        sViewsWithIds.put(R.id.tv_others, 16);
    }

    /**
     * All ones at first, then reset to 0x1 by invalidateAll inside the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Root view kept here because the base class receives only the 16 mapped views.
     */
    private final LinearLayout mboundView0;

    public RentBillBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 slots are the root at 0 plus ids 1 to 16; R.id.tv_others, for example, goes to
        // bindings[16].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private RentBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's parameter list, not slot numbers. bindings[15]
        // (layout_others) comes first, then bindings[7] (layout_type_pay) and bindings[4]
        // (layout_type_recharge). Sixteen of the values are TextViews or layouts, so misordering
        // compiles but binds the wrong view.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[15]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[6]
                , (TextView) bindings[12]
                , (TextView) bindings[16]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[11]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[14]
        );
        // The layout's root must be a LinearLayout for this cast to succeed.
        mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Links this binding to the root view so it can be retrieved from that view.
        setRootTag(root);

        // Must come last so the rebind is requested only once every field is assigned.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clears pending state in one locked step. No values are bound, so nothing else happens.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true from invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


}
