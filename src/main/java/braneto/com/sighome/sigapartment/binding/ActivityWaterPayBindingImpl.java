/*
 * Binds a layout of eighteen view slots to the fields of ActivityWaterPayBinding, and one of those
 * slots is an included toolbar layout. The public constructor has mapBindings fill an array using
 * the slot numbers set in the static block. The private constructor then casts each slot to its
 * view type and hands it to the superclass. After that, invalidateAll, executeBindings and
 * hasPendingBindings share one dirty-flag word: invalidating marks it, executing swaps it to zero
 * and forwards the bound string to the toolbar title, and the pending check also asks the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class ActivityWaterPayBindingImpl extends ActivityWaterPayBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 18 here matches the slot count given to mapBindings. setIncludes records that the
        // view in slot 0 contains one include of R.layout.layout_toolbar, and that the include's
        // binding is stored in slot 1.
        sIncludes = new IncludedLayouts(18);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Maps each layout id to its slot in the bindings array; for example R.id.btn_pay goes to
        // 17, which the private constructor casts to Button. Slots 0 and 1 are not listed because
        // they are the root and the include.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_layout, 2);
        sViewsWithIds.put(R.id.tv_elc_money_title, 3);
        sViewsWithIds.put(R.id.tv_elc_money, 4);
        sViewsWithIds.put(R.id.tv_water_money_title, 5);
        sViewsWithIds.put(R.id.tv_water_money, 6);
        sViewsWithIds.put(R.id.tv_elc_per, 7);
        sViewsWithIds.put(R.id.tv_water_per, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_real_name, 10);
        sViewsWithIds.put(R.id.tv_num, 11);
        sViewsWithIds.put(R.id.tv_contract, 12);
        sViewsWithIds.put(R.id.tv_place, 13);
        sViewsWithIds.put(R.id.tv_caidos, 14);
        sViewsWithIds.put(R.id.tv_total, 15);
        sViewsWithIds.put(R.id.tv_total_money, 16);
        sViewsWithIds.put(R.id.btn_pay, 17);
    }

    /**
     * -1 sets every bit, but the constructor's invalidateAll replaces it with 0x4 before the
     * constructor returns.
     */
    private long mDirtyFlags = -1;

    public ActivityWaterPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityWaterPayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go to ActivityWaterPayBinding by position. Fourteen of them are TextViews, so this
        // order must match its constructor exactly or views are silently swapped.
        super(bindingComponent, root, 1
            , (Button) bindings[17]
            , (ToolbarBinding) bindings[1]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]);
        // rootLayout is not set in this class; the ActivityWaterPayBinding constructor must assign it
        // before this line runs.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under one lock, the same one invalidateAll uses. Bits set
        // by a concurrent invalidateAll are therefore either seen in this pass or left for the
        // next one, never lost between the read and the reset.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String boundValue = this.boundValue;
        // pass the bound value on to the included toolbar
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarBinding.setTitle(boundValue);
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
