/*
 * Binds the water recharge screen's layout. A static table maps 43 view ids to slots 2 to 44, slot
 * 0 is the root and slot 1 is an included toolbar layout. mapBindings fills a 45-entry array that
 * the private constructor casts and hands to the superclass. A dirty-bit word drives updates:
 * invalidateAll marks a full rebind and requestRebind schedules executeBindings, which clears the
 * bits under the lock and pushes the inherited mTitle into the included toolbar binding before
 * running that binding's own pending work. hasPendingBindings reports work left in either this
 * binding or the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class ActivityWaterRechargeBindingImpl extends ActivityWaterRechargeBinding {

    /**
     * Describes which slots hold included layouts, so mapBindings turns the include at slot 1 into
     * a child binding instead of a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its fixed slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 45 is the size of the bindings array: slot 0 for the root plus slots 1 to 44 assigned
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(45);
        // The layout_toolbar include under the view in slot 0 goes to slot 1, which is why
        // bindings[1] is cast to ToolbarBinding rather than to a view type.
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_recharge, 2);
        sViewsWithIds.put(R.id.tv_money_title, 3);
        sViewsWithIds.put(R.id.tv_left_money, 4);
        sViewsWithIds.put(R.id.layout_elc_recharge, 5);
        sViewsWithIds.put(R.id.tv_elc_per1, 6);
        sViewsWithIds.put(R.id.line1, 7);
        sViewsWithIds.put(R.id.layout_cold_recharge, 8);
        sViewsWithIds.put(R.id.tv_cold_per1, 9);
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.layout_hot_recharge, 11);
        sViewsWithIds.put(R.id.tv_hot_per1, 12);
        sViewsWithIds.put(R.id.rl_recharge, 13);
        sViewsWithIds.put(R.id.tv_name1, 14);
        sViewsWithIds.put(R.id.tv_real_name1, 15);
        sViewsWithIds.put(R.id.tv_num1, 16);
        sViewsWithIds.put(R.id.tv_contract1, 17);
        sViewsWithIds.put(R.id.tv_gonyu_title, 18);
        sViewsWithIds.put(R.id.tv_place1, 19);
        sViewsWithIds.put(R.id.tv_room1, 20);
        sViewsWithIds.put(R.id.layout_pay, 21);
        sViewsWithIds.put(R.id.ll_layout, 22);
        sViewsWithIds.put(R.id.layout_elc, 23);
        sViewsWithIds.put(R.id.tv_elc_money_title, 24);
        sViewsWithIds.put(R.id.tv_elc_money, 25);
        sViewsWithIds.put(R.id.tv_elc_per, 26);
        sViewsWithIds.put(R.id.layout_hot, 27);
        sViewsWithIds.put(R.id.tv_hot_money_title, 28);
        sViewsWithIds.put(R.id.tv_hot_money, 29);
        sViewsWithIds.put(R.id.tv_hot_per, 30);
        sViewsWithIds.put(R.id.layout_cold, 31);
        sViewsWithIds.put(R.id.tv_cold_money_title, 32);
        sViewsWithIds.put(R.id.tv_cold_money, 33);
        sViewsWithIds.put(R.id.tv_cold_per, 34);
        sViewsWithIds.put(R.id.tv_name, 35);
        sViewsWithIds.put(R.id.tv_real_name, 36);
        sViewsWithIds.put(R.id.tv_num, 37);
        sViewsWithIds.put(R.id.tv_contract, 38);
        sViewsWithIds.put(R.id.tv_gongyu, 39);
        sViewsWithIds.put(R.id.tv_place, 40);
        sViewsWithIds.put(R.id.tv_room, 41);
        sViewsWithIds.put(R.id.tv_total, 42);
        sViewsWithIds.put(R.id.tv_total_money, 43);
        sViewsWithIds.put(R.id.btn_pay, 44);
    }

    /**
     * Each bit marks one kind of pending update. It starts as all ones (-1L), but the
     * constructor's invalidateAll replaces it with 0x4 straight away.
     */
    private long mDirtyFlags = -1L;

    public ActivityWaterRechargeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns 45 entries indexed as the static
        // tables describe. The array only feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private ActivityWaterRechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local observable field count given to the base class. The casts follow the
        // superclass constructor's parameter order, not slot order: bindings[44], the btn_pay
        // view, is passed first, and bindings[0], the root, is passed third.
        super(bindingComponent, root, 1
                , (Button) bindings[44]
                , (ToolbarBinding) bindings[1]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[11]
                , (RelativeLayout) bindings[21]
                , (ScrollView) bindings[2]
                , (View) bindings[7]
                , (View) bindings[10]
                , (LinearLayout) bindings[22]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[33]
                , (TextView) bindings[32]
                , (TextView) bindings[34]
                , (TextView) bindings[9]
                , (TextView) bindings[38]
                , (TextView) bindings[17]
                , (TextView) bindings[25]
                , (TextView) bindings[24]
                , (TextView) bindings[26]
                , (TextView) bindings[6]
                , (TextView) bindings[39]
                , (TextView) bindings[18]
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (TextView) bindings[30]
                , (TextView) bindings[12]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[35]
                , (TextView) bindings[14]
                , (TextView) bindings[37]
                , (TextView) bindings[16]
                , (TextView) bindings[40]
                , (TextView) bindings[19]
                , (TextView) bindings[36]
                , (TextView) bindings[15]
                , (TextView) bindings[41]
                , (TextView) bindings[20]
                , (TextView) bindings[42]
                , (TextView) bindings[43]
        );

        // Clears the plain tag on the root layout view, which served the view lookup, so it no
        // longer carries a binding marker.
        this.rootLayout.setTag(null);

        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);

        // Marks everything dirty and schedules the first executeBindings, so the title reaches the
        // toolbar even if no setter is ever called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits and triggers another pass instead of being wiped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x2: title variable changed, 0x4: full rebind requested
        String title = null;
        // 0x6 covers both bits named above. After invalidateAll the flags are 0x4, and 0x4 & 0x6 =
        // 0x4 is nonzero, so title is read. With neither bit set, title stays null and the toolbar
        // is not touched.
        if ((dirtyFlags & 0x6L) != 0) {
            title = mTitle;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same mask guards the write, so the toolbar's setTitle runs only in passes where
            // a title change or a full rebind is pending.
            this.toolbar.setTitle(title);
        }

        // Runs the included toolbar binding's pending work now, after its title has been set, so
        // both bindings update in the same pass.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of ORing: 0x4 on its own means a full rebind, and the 0x6 mask in
            // executeBindings accepts it.
            mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own dirty state, which these flags do not cover, so it
        // has to be invalidated separately.
        toolbar.invalidateAll();
        // Schedules executeBindings instead of running it inline.
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first, under the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty included toolbar alone is enough to report pending work.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }


}
