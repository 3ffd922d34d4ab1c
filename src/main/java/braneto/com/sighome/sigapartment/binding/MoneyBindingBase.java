/*
 * Holds a money entry field, a confirm button, the root layout and an included toolbar binding as
 * final fields set by a subclass constructor. The subclass forwards mText to the toolbar title.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public abstract class MoneyBindingBase extends android.databinding.ViewDataBinding {

    protected String mText;

    public final Button confirmButton;
    public final ToolbarBinding toolbar;
    public final LinearLayout rootLayout;
    public final EditText moneyEdit;

    protected MoneyBindingBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button confirmButton
        , ToolbarBinding toolbar
        , LinearLayout rootLayout
        , EditText moneyEdit
    ) {
            super(bindingComponent, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.toolbar = toolbar;
            // Links the toolbar as a contained binding once the field is assigned.
            setContainedBinding(this.toolbar);
        this.rootLayout = rootLayout;
        this.moneyEdit = moneyEdit;
    }
}
