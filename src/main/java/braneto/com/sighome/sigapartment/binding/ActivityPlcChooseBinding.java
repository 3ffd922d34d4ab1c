/*
 * Base binding for a screen with a Button, a ListView and an included toolbar binding.
 * ActivityPlcChooseBindingImpl finds these views and forwards title to the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public abstract class ActivityPlcChooseBinding extends android.databinding.ViewDataBinding {

    public final Button nextButton;
    public final ListView deviceList;
    public final ToolbarBinding toolbarLayout;

    /**
     * Read by the subclass's executeBindings and set on toolbarLayout whenever bit 0x2 or 0x4 of
     * its dirty flags is set.
     */
    protected String title;

    protected ActivityPlcChooseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Button nextButton
        , ListView deviceList
        , ToolbarBinding toolbarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.deviceList = deviceList;
        this.toolbarLayout = toolbarLayout;
        setContainedBinding(this.toolbarLayout);
    }

}
