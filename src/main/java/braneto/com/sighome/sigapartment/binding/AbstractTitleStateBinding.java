/*
 * Base binding for a layout with a plain support Toolbar, title and state TextViews, an
 * update-state TextView and a loading ImageView. It holds no included binding and no title field,
 * so nothing is forwarded.
 */
package braneto.com.sighome.sigapartment.binding;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbstractTitleStateBinding extends android.databinding.ViewDataBinding {

    public final ImageView imageLoading;
    /**
     * A Toolbar view found by id rather than a ToolbarBinding, which is why there is no
     * setContainedBinding call.
     */
    public final Toolbar toolbar;
    public final TextView stateText;
    public final TextView titleText;
    public final TextView updateStateText;

    protected AbstractTitleStateBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imageLoading
        , Toolbar toolbar
        , TextView stateText
        , TextView titleText
        , TextView updateStateText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLoading = imageLoading;
        this.toolbar = toolbar;
        this.stateText = stateText;
        this.titleText = titleText;
        this.updateStateText = updateStateText;
    }

}
