/*
 * Base binding holding an ImageView, an included toolbar binding and a PinnedSectionListView, plus
 * a title that the subclass forwards to the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.ImageView;

import de.halfbit.pinnedsection.PinnedSectionListView;

public abstract class AbstractWarnListBinding extends android.databinding.ViewDataBinding {

    public final ImageView emptyImage;
    public final ToolbarBinding toolbarLayout;
    public final PinnedSectionListView warnList;

    protected String title;

    protected AbstractWarnListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView emptyImage
        , ToolbarBinding toolbarLayout
        , PinnedSectionListView warnList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImage = emptyImage;
        this.toolbarLayout = toolbarLayout;
        // Links the toolbar binding to this one, so the toolbar's rebind requests are handled in
        // this binding's pass.
        setContainedBinding(this.toolbarLayout);
        this.warnList = warnList;
    }

}
