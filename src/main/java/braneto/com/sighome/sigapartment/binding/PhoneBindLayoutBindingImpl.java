/*
 * Binds the phone-binding layout. A seven-slot table maps the root, the toolbar binding and five
 * id-bearing widgets, and the constructor casts them into the inherited fields, including the root
 * layout. invalidateAll() sets bit 0x4, invalidates the toolbar and schedules a rebind.
 * hasPendingBindings() reports this mask or the toolbar's state. executeBindings() clears the mask
 * under the lock, pushes the title when needed, and runs the toolbar's bindings.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.PassEditText;
import braneto.com.sighome.sigapartment.widget.ValideEditText;
import braneto.com.sighome.sigapartment.widget.VerifyButton;
import braneto.com.sighome.sigapartment.widget.WholeEditText;

public class PhoneBindLayoutBindingImpl extends PhoneBindLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    // dirty flag
    private  long dirtyFlags = -1L;

    static {
        // Seven slots: 0 root, 1 toolbar binding, and 2 to 6 for the widgets below. The same count
        // goes to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(
                0, new String[] {"layout_toolbar"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar});
        viewsWithIds = new SparseIntArray();
        // Each slot must match the constructor's cast. For example, R.id.wet_phone goes to 2 and
        // becomes WholeEditText phoneEdit, and R.id.wet_pass goes to 5 and becomes PassEditText
        // passEdit. A wrong widget type under an id throws ClassCastException during construction.
        viewsWithIds.put(R.id.wet_phone, 2);
        viewsWithIds.put(R.id.btn_contacts, 3);
        viewsWithIds.put(R.id.wet_sms_code, 4);
        viewsWithIds.put(R.id.wet_pass, 5);
        viewsWithIds.put(R.id.btn_sure, 6);
    }

    public PhoneBindLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the seven-entry array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }
    private PhoneBindLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the base class's local field count. bindings[3] comes first as contactsButton,
        // and bindings[0] fills the inherited rootLayout.
        super(bindingComponent, root, 1
                , (VerifyButton) bindings[3]
                , (Button) bindings[6]
                , (ToolbarBinding) bindings[1]
                , (LinearLayout) bindings[0]
                , (PassEditText) bindings[5]
                , (WholeEditText) bindings[2]
                , (ValideEditText) bindings[4]
        );
        // This uses the rootLayout field the base constructor just set. Its plain tag is cleared,
        // and setRootTag then links the binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        // The toolbar is invalidated along with this binding. requestRebind() schedules
        // executeBindings() rather than running it now.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask, including the initial -1L, counts as pending. A clean one falls
            // through to the toolbar.
            if (dirtyFlags != 0) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the same lock as the copy means a concurrent invalidateAll() is seen
            // by this pass or the next.
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.title;
        // The mask 0x6 covers bits 0x2 and 0x4. After invalidateAll(), the mask is 0x4, so 0x4 &
        // 0x6 is nonzero and the title is pushed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setTitle(title);
        }
        // The toolbar's pending bindings run after the title update, in the same pass.
        executeBindingsOn(toolbar);
    }

}
