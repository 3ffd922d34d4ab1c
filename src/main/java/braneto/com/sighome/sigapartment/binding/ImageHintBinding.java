/*
 * Holds an image screen with a hint text, its layout and an included toolbar binding, all set by
 * the constructor from mapped views. The title field is what the subclass passes to the toolbar
 * when rebinding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ImageHintBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ToolbarBinding toolbar;
    public final LinearLayout layout;
    public final TextView hintText;
    protected String title;

    protected ImageHintBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView imageView, ToolbarBinding toolbar, LinearLayout layout, TextView hintText) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.toolbar = toolbar;
        // Makes the toolbar a contained binding of this one.
        this.setContainedBinding(this.toolbar);
        this.layout = layout;
        this.hintText = hintText;
    }

}
