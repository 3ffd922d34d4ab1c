/*
 * Fills the fields of DegreesBinding from a layout of eleven view slots and keeps the included
 * toolbar's title in step with boundValue. The public constructor lets mapBindings resolve slot
 * numbers from the static tables. The private constructor then casts each slot and passes it on by
 * position. invalidateAll marks the dirty word and the toolbar, executeBindings consumes the word
 * and sets the title, and hasPendingBindings reports work left here or in the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

import braneto.com.sighome.sigapartment.R;

public class DegreesBindingImpl extends DegreesBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"}, new int[]{1}, new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_degrees_title, 2);
        sViewsWithIds.put(R.id.tv_value, 3);
        sViewsWithIds.put(R.id.view_line, 4);
        sViewsWithIds.put(R.id.tv_per, 5);
        sViewsWithIds.put(R.id.tv_deadline, 6);
        sViewsWithIds.put(R.id.tv_till_now_num, 7);
        sViewsWithIds.put(R.id.tv_num, 8);
        sViewsWithIds.put(R.id.tv_unit, 9);
        sViewsWithIds.put(R.id.chart, 10);
    }

    private long mDirtyFlags = -1;

    public DegreesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Arguments follow DegreesBinding's constructor order, not slot order: the chart from slot 10
     * comes first and the View from slot 4 comes last. Swapping two TextView slots would still
     * compile and put text in the wrong views.
     */
    private DegreesBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (BarChart) bindings[10]
            , (ToolbarBinding) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (View) bindings[4]);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
