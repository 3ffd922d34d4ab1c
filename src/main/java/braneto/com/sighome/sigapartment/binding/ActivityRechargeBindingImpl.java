/*
 * Finds the views of the recharge layout and shows the amount field as the toolbar title.
 * mapBindings fills a nineteen-slot array from the static tables: slot 0 is the root, slot 1 the
 * toolbar include, and slots 2 to 18 the views with ids. The private constructor passes those
 * slots to the base class by index. Construction ends by marking the binding dirty and asking for
 * a rebind. Each later pass takes and clears the dirty bits under a lock, writes the title when
 * the mask matches, and then runs the toolbar's own pass.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import braneto.com.sighome.sigapartment.R;

public class ActivityRechargeBindingImpl extends ActivityRechargeBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    static {

        // Nineteen slots: the root, the toolbar include and seventeen views with ids, matching the
        // count given to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(19);
        includes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});

        viewsWithIds = new SparseIntArray();
        // Each value is the slot that mapBindings fills with the view for that id. The constructor
        // must read the same numbers.
        viewsWithIds.put(R.id.title_line, 2);
        viewsWithIds.put(R.id.rl_title, 3);
        viewsWithIds.put(R.id.ll_info, 4);
        viewsWithIds.put(R.id.tv_room, 5);
        viewsWithIds.put(R.id.tv_name, 6);
        viewsWithIds.put(R.id.image_portrait, 7);
        viewsWithIds.put(R.id.line, 8);
        viewsWithIds.put(R.id.icon_group_money, 9);
        viewsWithIds.put(R.id.group1, 10);
        viewsWithIds.put(R.id.btn100, 11);
        viewsWithIds.put(R.id.btn200, 12);
        viewsWithIds.put(R.id.btn400, 13);
        viewsWithIds.put(R.id.group2, 14);
        viewsWithIds.put(R.id.btn500, 15);
        viewsWithIds.put(R.id.btn1000, 16);
        viewsWithIds.put(R.id.btn_other, 17);
        viewsWithIds.put(R.id.tv_recharge_records, 18);
    }

    public ActivityRechargeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The array returned by mapBindings is handed straight to the private constructor, which
        // unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }

    private ActivityRechargeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        // The buttons are read out of slot order to fit the base constructor: 100 is slot 11, 1000
        // is slot 16 and 200 is slot 12. Slot 0, the root, becomes the inherited rootLayout field.
        super(bindingComponent, root, 1, (RadioButton) os[11], (RadioButton) os[16], (RadioButton) os[12],
                (RadioButton) os[13], (RadioButton) os[15], (RadioButton) os[17], (RadioGroup) os[10], (RadioGroup) os[14],
                (RadioGroup) os[9], (CircleImageView) os[7], (ToolbarBinding) os[1], (RelativeLayout) os[0], (View) os[8],
                (LinearLayout) os[4], (RelativeLayout) os[3], (View) os[2], (TextView) os[6],
                (TextView) os[18], (TextView) os[5]);
        this.dirtyFlags = -1L;
        // rootLayout is the inherited field, already assigned by the super call above.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 4, invalidates the toolbar and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared in one locked step, so an invalidation racing with this
        // pass keeps its bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String amount = this.amount;
        // With the flags at 4 from invalidateAll, 4 & 6 is 4, so the title takes the current
        // amount, even when it is null.
        if ((dirtyFlags & 6) != 0) {
            this.toolbar.setTitle(amount);
        }
        // The toolbar binding runs only after its title has been set.
        executeBindingsOn(this.toolbar);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Clears any other bits and leaves only 4, which still passes the mask of 6.
            this.dirtyFlags = 4;
        }
        // The toolbar is invalidated too, so a full refresh of this page also refreshes the
        // included layout.
        this.toolbar.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first, under the lock. The toolbar is asked only
        // when they are zero.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
