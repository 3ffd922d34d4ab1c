/*
 * Binds a screen with a bar chart, a refresh layout and an included toolbar, where the only bound
 * value is the inherited title, which is passed to the toolbar. The static tables map the toolbar
 * include and the view ids to slots of the array that mapBindings() fills. The constructor casts
 * those slots into the RefreshChartBinding constructor. invalidateAll(), hasPendingBindings() and
 * executeBindings() share mDirtyFlags under a lock to decide when the title is passed on.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.github.mikephil.charting.charts.BarChart;

import braneto.com.sighome.sigapartment.R;

public class ElecBindingImpl extends RefreshChartBinding {

    /**
     * 14 slots: root 0, toolbar include 1, ids 2 to 13; mapBindings() in the constructor gets the same 14.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0x4 marks a full rebind, and executeBindings() also reacts to 0x2; the field is read and
     * written only inside synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // layout_toolbar is included as binding 1 of the root view
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        // Each id gets its own slot from 2 to 13, and the casts in the private constructor depend
        // on these exact numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_refresh, 2);
        sViewsWithIds.put(R.id.tv_degrees_title, 3);
        sViewsWithIds.put(R.id.tv_degrees_value, 4);
        sViewsWithIds.put(R.id.view_line, 5);
        sViewsWithIds.put(R.id.tv_per, 6);
        sViewsWithIds.put(R.id.tv_deadline, 7);
        sViewsWithIds.put(R.id.id_stickynavlayout_indicator, 8);
        sViewsWithIds.put(R.id.tv_share, 9);
        sViewsWithIds.put(R.id.tv_elec_title, 10);
        sViewsWithIds.put(R.id.tv_total_num, 11);
        sViewsWithIds.put(R.id.tv_unit, 12);
        sViewsWithIds.put(R.id.chart, 13);
    }

    public ElecBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ElecBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (BarChart) bindings[13]
            , (RelativeLayout) bindings[8]
            , (ToolbarBinding) bindings[1]
            , (LinearLayout) bindings[0]
            , (BGARefreshLayout) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (View) bindings[5]
        );
        // All bits set first; invalidateAll() at the end of the constructor leaves only 0x4.
        this.mDirtyFlags = -1L;
        // Clears this view's tag; setRootTag() then tags the root with this binding.
        bottomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The toolbar is invalidated too, so both bindings rerun in the next pass.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means an invalidation that arrives
            // during binding sets new flags for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        title = this.title;

        // pass the title on to the toolbar when it changed or a full rebind was requested
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: after invalidateAll() the snapshot is 0x4, and 0x4 & 0x6 = 0x4, so the
            // title is set; with a snapshot of 0 the toolbar keeps its old title.
            this.toolbar.setTitle(title);
        }
        // Runs the toolbar's own pending bindings now, after its title was set.
        executeBindingsOn(toolbar);
    }
}
