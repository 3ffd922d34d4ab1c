/*
 * Holds a screen with a container FrameLayout, a text view and an included toolbar binding, with a
 * title field that the subclass hands to the toolbar on rebind. The constructor marks the toolbar
 * as contained in this binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class QrCodeBinding extends ViewDataBinding {
    public final FrameLayout containerLayout;
    public final ToolbarBinding toolbar;
    public final TextView qrCodeText;
    protected String title;

    protected QrCodeBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, FrameLayout containerLayout, ToolbarBinding toolbar, TextView qrCodeText) {
        super(bindingComponent, view, localFieldCount);
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
        this.setContainedBinding(this.toolbar);
        this.qrCodeText = qrCodeText;
    }

}
