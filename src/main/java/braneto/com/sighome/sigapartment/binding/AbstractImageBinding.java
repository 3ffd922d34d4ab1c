/*
 * Holds final references to the views of a layout with a button, two image views, a RelativeLayout
 * container, a hint text and an included toolbar, plus an imagePath value. A subclass maps the
 * inflated views and passes them in.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

public abstract class AbstractImageBinding extends android.databinding.ViewDataBinding {
    // fields
    public final android.widget.Button btnSet;
    public final android.widget.ImageView ivBackground;
    public final android.widget.ImageView ivImage;
    public final android.widget.RelativeLayout layImage;
   public final ToolbarBinding toolbar;
    public final android.widget.TextView tvShowHint;
    // variables
    protected java.lang.String imagePath;
    /**
     * Each view is stored as given, with no null check, and localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected AbstractImageBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button btnSet
        , android.widget.ImageView ivBackground
        , android.widget.ImageView ivImage
        , android.widget.RelativeLayout layImage
        , ToolbarBinding toolbar
        , android.widget.TextView tvShowHint
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSet = btnSet;
        this.ivBackground = ivBackground;
        this.ivImage = ivImage;
        this.layImage = layImage;
        this.toolbar = toolbar;
        // setContainedBinding() is given the field, not the parameter, so this call must stay after the assignment
        // above. Moved earlier, it would receive null.
        setContainedBinding(this.toolbar);
        // tvShowHint may be assigned after the toolbar registration, because setContainedBinding
        // receives only the toolbar.
        this.tvShowHint = tvShowHint;
    }
}
