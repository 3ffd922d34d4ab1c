/*
 * Concrete binding for a nine-slot layout. Slot 0 is the LinearLayout root, slot 1 the included
 * layout_toolbar binding, and slots 2 to 8 the seven ids in viewsWithIds. AbstractResultBinding
 * stores the slots positionally and also exposes each under a second name, so both names reach the
 * same view. Each pass forwards title to the toolbar and then runs the toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class ResultBinding extends AbstractResultBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts =
        new android.databinding.ViewDataBinding.IncludedLayouts(9);

    static {
        includedLayouts.setIncludes(0,
            new String[] { "layout_toolbar" },
            new int[] { 1 },
            new int[] { R.layout.layout_toolbar });
    }

    private static final SparseIntArray viewsWithIds =
        new SparseIntArray();
    static {
        viewsWithIds.put(R.id.tv_result, 2);
        viewsWithIds.put(R.id.tv_total_num, 3);
        viewsWithIds.put(R.id.lay_result, 4);
        viewsWithIds.put(R.id.tv_time, 5);
        viewsWithIds.put(R.id.tv_time_value, 6);
        viewsWithIds.put(R.id.tv_order, 7);
        viewsWithIds.put(R.id.tv_order_value, 8);
    }

    /**
     * Set to 0x4 by invalidateAll during construction, so a pass run right after construction sees
     * 0x4 and forwards the title.
     */
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;


    public ResultBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private ResultBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor. Slot 4 (lay_result) becomes resultLayout and
        // detailLayout, slot 8 (tv_order_value) becomes orderValueText and orderIdText, and slot 3
        // (tv_total_num) becomes totalNumText and amountText.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (ToolbarBinding) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String title = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = this.title;
        // forward the title to the included toolbar
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbarLayout.setTitle(title);
        }
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included toolbar still has work. The lock
        // covers only this binding's own flags.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
