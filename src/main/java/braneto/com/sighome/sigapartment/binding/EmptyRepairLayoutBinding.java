/*
 * Abstract base for the empty-repair screen binding. It holds an image, the empty-state layout and
 * the binding of the included toolbar, plus a title for subclasses to show. The constructor
 * registers the toolbar binding as contained.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class EmptyRepairLayoutBinding extends ViewDataBinding {

    public final ImageView image;

    public final ToolbarBinding toolbar;

    public final RelativeLayout emptyLayout;
    /**
     * Takes effect only when the subclass's executeBindings() runs with bit 0x2 or 0x4 of its mask
     * set.
     */
    protected String title;

    protected EmptyRepairLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                        ImageView image, ToolbarBinding toolbar, RelativeLayout emptyLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.toolbar = toolbar;
        setContainedBinding(toolbar);
        this.emptyLayout = emptyLayout;
    }
}
