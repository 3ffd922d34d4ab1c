/*
 * Binds a layout with no included layouts and no bound expressions. mapBindings fills ten slots,
 * the root RelativeLayout in slot 0 and nine id'd views in slots 1 to 9, and the private
 * constructor hands them to AbstractLoginBinding. The dirty flag uses only bit 0x1, which
 * invalidateAll() sets and executeBindings() clears. hasPendingBindings() therefore reports true
 * from construction or invalidateAll() until the next pass.
 */
package braneto.com.sighome.sigapartment.binding;

import android.util.SparseIntArray;
import android.view.View;

public class LoginBinding extends AbstractLoginBinding  {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There is nothing to include, so mapBindings receives null for the include table.
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.iv_title, 1);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.iv_close, 2);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_register, 3);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.view_line, 4);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.wet_user, 5);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.wet_pass, 6);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.btn_login, 7);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_findpass, 8);
        sViewsWithIds.put(braneto.com.sighome.sigapartment.R.id.tv_server_choose, 9);
    }
    // variables
    private long mDirtyFlags = -1L;

    public LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 10 is the nine mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, sViewsWithIds));
    }
    private LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 here, where the toolbar bindings pass 1. The root in slot 0 goes to
        // the superclass as an ordinary argument.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[4]
                , (braneto.com.sighome.sigapartment.widget.PassEditText) bindings[6]
                , (braneto.com.sighome.sigapartment.widget.WholeEditText) bindings[5]
                );
        // rootLayout is the superclass field filled from slot 0 by the call above, so it is
        // assigned by the time this line runs.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        // There is no child binding to invalidate, unlike the toolbar bindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Without a contained binding, the local flag word is the whole answer.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared and never tested, because the layout binds no expressions. After
        // this, hasPendingBindings() returns false until invalidateAll() runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
