/*
 * Finds the register layout's views and passes them to the base class; it binds no values. With no
 * include, mapBindings fills an eleven-slot array: slot 0 is the scroll view at the root and slots
 * 1 to 10 are the views with ids. Construction marks the binding dirty and asks for a pass, and
 * each pass only clears the dirty bits.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.widget.PassEditText;
import braneto.com.sighome.sigapartment.widget.ValideEditText;
import braneto.com.sighome.sigapartment.widget.VerifyButton;
import braneto.com.sighome.sigapartment.widget.WholeEditText;

public class RegisterBindingImpl extends RegisterBinding {

    /**
     * Null because the layout includes no other layout, so every slot holds a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    private final ScrollView scrollRoot;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_title, 1);
        viewsWithIds.put(R.id.iv_close, 2);
        viewsWithIds.put(R.id.view_line, 3);
        viewsWithIds.put(R.id.layout_phone, 4);
        viewsWithIds.put(R.id.wet_phone, 5);
        viewsWithIds.put(R.id.btn_verify, 6);
        viewsWithIds.put(R.id.wet_sms_code, 7);
        viewsWithIds.put(R.id.wet_pass, 8);
        // The view with id btn_register lands in slot 9 and is stored as btnSubmit.
        viewsWithIds.put(R.id.btn_register, 9);
        viewsWithIds.put(R.id.tv_user_agreement, 10);
    }

    public RegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven is the root plus the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private RegisterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        // Passes 0 as localFieldCount. Each slot is cast to the type its field needs.
        super(bindingComponent, root, 0, (Button) os[9], (VerifyButton) os[6], (ImageView) os[2],
                (ImageView) os[1], (LinearLayout) os[4], (TextView) os[10], (View) os[3],
                (PassEditText) os[8], (WholeEditText) os[5], (ValideEditText) os[7]);
        dirtyFlags = -1L;
        // The root is a ScrollView held privately, because the base class has no field for it.
        scrollRoot = (ScrollView) os[0];
        scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared so that hasPendingBindings turns false. No view is
        // updated, because no value is bound.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is enough to mark the binding pending, since executeBindings never tests
            // which bit is set.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included binding, only this binding's own flags decide the answer.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
