/*
 * Holds the views of a password-change layout, plus a text variable: a button, an included toolbar
 * and two WholeEditText fields. Each of the three non-toolbar views is also exposed under a second
 * field name that points to the same object.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

public abstract class AbstractModifyPasswordBinding extends android.databinding.ViewDataBinding {
    // fields
    public final android.widget.Button btnModify;
    public final android.widget.Button btnSubmit; // btnModify under the name its screen uses
   public final ToolbarBinding toolbar;
    public final braneto.com.sighome.sigapartment.widget.WholeEditText wetNewPass;
    public final braneto.com.sighome.sigapartment.widget.WholeEditText etNewPass; // wetNewPass under the name its screen uses
    public final braneto.com.sighome.sigapartment.widget.WholeEditText wetNewPassAgain;
    public final braneto.com.sighome.sigapartment.widget.WholeEditText etConfirmPass; // wetNewPassAgain under the name its screen uses
    // variables
    protected java.lang.String text;
    /**
     * Only four views are taken. The alias fields are copied from them, so no alias can refer to a
     * different view than its source.
     */
    protected AbstractModifyPasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button btnModify
        , ToolbarBinding toolbar
        , braneto.com.sighome.sigapartment.widget.WholeEditText wetNewPass
        , braneto.com.sighome.sigapartment.widget.WholeEditText wetNewPassAgain
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnModify = btnModify;
        // Copies the field, not the parameter, so it must stay after the btnModify assignment. The
        // same holds for the two edit-text aliases below.
        this.btnSubmit = this.btnModify;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.wetNewPass = wetNewPass;
        this.etNewPass = this.wetNewPass;
        this.wetNewPassAgain = wetNewPassAgain;
        this.etConfirmPass = this.wetNewPassAgain;
    }
}
