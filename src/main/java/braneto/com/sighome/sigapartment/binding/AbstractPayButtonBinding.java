/*
 * Holds a pay button, an included toolbar binding and a protected title string that subclasses can
 * read. Nothing here writes the title.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

public abstract class AbstractPayButtonBinding extends ViewDataBinding {

    public final Button btnPay;
    public final ToolbarBinding toolbar;
    protected String mTitle;

    protected AbstractPayButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button btnPay, ToolbarBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.btnPay = btnPay;
        this.toolbar = toolbar;
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // parent binding.
        setContainedBinding(this.toolbar);
    }

}
