/*
 * Declares the view fields and the text variable for a binding with two image views and an
 * included toolbar. A concrete subclass supplies setText() and fills the fields through the
 * constructor.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

public abstract class AbstractBlueBinding extends android.databinding.ViewDataBinding {
    // fields
    public final android.widget.ImageView ivBlue;
    public final android.widget.ImageView ivBnNet;
   public final ToolbarBinding toolbar;
    // variables
    protected java.lang.String text;
    // methods
    public abstract void setText(java.lang.String text);
    protected AbstractBlueBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivBlue
        , android.widget.ImageView ivBnNet
        , ToolbarBinding toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBlue = ivBlue;
        this.ivBnNet = ivBnNet;
        this.toolbar = toolbar;
        // Registers the toolbar as a child binding of this one. It passes the field, so it must
        // follow the assignment above.
        setContainedBinding(this.toolbar);
    }
}
