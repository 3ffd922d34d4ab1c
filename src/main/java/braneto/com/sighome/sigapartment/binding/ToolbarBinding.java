package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * Binding for the shared toolbar layout, which other screens include. title is kept here so the
 * subclass can reach it.
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView titleText;
    protected String title;

    protected ToolbarBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, Toolbar toolbar, TextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    /**
     * Containing screens call this to push their own title down.
     */
    public abstract void setTitle(String title);

}
