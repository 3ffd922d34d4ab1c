/*
 * Base for a binding with a button, a text view and an included toolbar, plus a text variable that
 * has no setter in this class. The constructor stores the views and registers the toolbar as a
 * child binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

public abstract class AbstractSureBinding extends android.databinding.ViewDataBinding {
    // fields
    public final android.widget.Button btnSure;
   public final ToolbarBinding toolbar;
    public final android.widget.TextView tvLostHint;
    // variables
    protected java.lang.String text;
    protected AbstractSureBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button btnSure
        , ToolbarBinding toolbar
        , android.widget.TextView tvLostHint
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSure = btnSure;
        this.toolbar = toolbar;
        // Needs the toolbar field set first, because it passes this.toolbar.
        setContainedBinding(this.toolbar);
        this.tvLostHint = tvLostHint;
    }
}
