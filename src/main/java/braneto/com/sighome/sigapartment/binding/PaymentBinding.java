/*
 * Concrete binding for a twenty-slot layout. Slot 0 is a RelativeLayout root that includes
 * layout_toolbar into slot 1, and slots 2 to 19 come from the eighteen ids registered in
 * viewsWithIds. The constructor casts each slot and passes it positionally to
 * AbstractPaymentBinding, so the argument order decides which parameter gets which view. Each
 * binding pass forwards title to the toolbar and then runs the toolbar's own bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;

public class PaymentBinding extends AbstractPaymentBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts =
        new android.databinding.ViewDataBinding.IncludedLayouts(20);

    static {
        includedLayouts.setIncludes(0,
            new String[] { "layout_toolbar" },
            new int[] { 1 },
            new int[] { R.layout.layout_toolbar });
    }

    /**
     * Maps each view id to its slot in the array mapBindings returns. Adding a view means a new
     * id, a new slot, and raising the count of 20 used both here and in IncludedLayouts.
     */
    private static final SparseIntArray viewsWithIds =
        new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layout_nopay, 2);
        viewsWithIds.put(R.id.tv_deadline, 3);
        viewsWithIds.put(R.id.layout_pay, 4);
        viewsWithIds.put(R.id.tv_name, 5);
        viewsWithIds.put(R.id.tv_begin_time, 6);
        viewsWithIds.put(R.id.tv_end_time, 7);
        viewsWithIds.put(R.id.tv_gonyu_title, 8);
        viewsWithIds.put(R.id.tv_outlet, 9);
        viewsWithIds.put(R.id.tv_room, 10);
        viewsWithIds.put(R.id.tv_rental, 11);
        viewsWithIds.put(R.id.layout_period, 12);
        viewsWithIds.put(R.id.tv_begin, 13);
        viewsWithIds.put(R.id.tv_end, 14);
        viewsWithIds.put(R.id.lay_fee_content, 15);
        viewsWithIds.put(R.id.lay_pay, 16);
        viewsWithIds.put(R.id.tv_total, 17);
        viewsWithIds.put(R.id.tv_total_money, 18);
        viewsWithIds.put(R.id.btn_pay, 19);
    }

    private long dirtyFlags = -1;


    public PaymentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
    }

    private PaymentBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go out of numeric order; for example, 19 (btn_pay) comes first and 0 (the root)
        // fifth. The position in this list, not the slot number, picks the base class parameter.
        super(bindingComponent, root, 1
            , (Button) bindings[19]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[16]
            , (ToolbarBinding) bindings[1]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[14]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
        );
        // rootLayout is not declared in this class, so it is inherited. Its tag is cleared, and
        // root is tagged with this binding.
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
            // The mask 0x6 tests bits 0x2 and 0x4. After invalidateAll the flags are 0x4, and 0x4
            // & 0x6 = 4, so the title is set; flags of 0x1 alone give 0 and skip it.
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
