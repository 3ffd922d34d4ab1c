/*
 * Base for a binding that stores a button, an included toolbar, the root LinearLayout, a hint text
 * and a WholeEditText, plus a text variable. The subclass passes the root in as an ordinary view
 * argument instead of keeping its own root field.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

public abstract class AbstractSharePasswordBinding extends android.databinding.ViewDataBinding {
    // fields
    public final android.widget.Button btnShare;
   public final ToolbarBinding toolbar;
    /**
     * Public and filled by the constructor, so SharePasswordBinding clears the root's tag through
     * this field.
     */
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView tvHint;
    public final braneto.com.sighome.sigapartment.widget.WholeEditText wetPass;
    // variables
    protected java.lang.String text;
    protected AbstractSharePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button btnShare
        , ToolbarBinding toolbar
        , android.widget.LinearLayout rootLayout
        , android.widget.TextView tvHint
        , braneto.com.sighome.sigapartment.widget.WholeEditText wetPass
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnShare = btnShare;
        this.toolbar = toolbar;
        // Registers the toolbar as a child binding, using the field assigned just above.
        setContainedBinding(this.toolbar);
        this.rootLayout = rootLayout;
        this.tvHint = tvHint;
        this.wetPass = wetPass;
    }
}
