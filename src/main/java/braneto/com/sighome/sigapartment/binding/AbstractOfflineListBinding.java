/*
 * Base binding for a screen with an included toolbar binding, a root RelativeLayout and a
 * ListView. The concrete subclass supplies these views and pushes title into the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

public abstract class AbstractOfflineListBinding extends android.databinding.ViewDataBinding {

    public final ToolbarBinding toolbarLayout;
    public final RelativeLayout rootLayout;
    public final ListView offlineList;

    protected String title;

    protected AbstractOfflineListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ToolbarBinding toolbarLayout
        , RelativeLayout rootLayout
        , ListView offlineList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        // Registers the included toolbar as a child of this binding, so the toolbar's rebind
        // requests are routed through this binding.
        setContainedBinding(this.toolbarLayout);
        this.rootLayout = rootLayout;
        this.offlineList = offlineList;
    }

}
