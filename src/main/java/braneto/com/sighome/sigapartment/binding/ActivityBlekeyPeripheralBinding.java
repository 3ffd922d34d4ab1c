/*
 * Holds the views of a device-list screen: the list, an empty-state layout with its no-device
 * text, add button and prompt, and an included toolbar binding. The constructor sets them all from
 * arguments that a subclass maps out of the layout. The subclass reads the title field on rebind
 * and passes it on to the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ActivityBlekeyPeripheralBinding extends ViewDataBinding {
    public final ImageButton addButton;
    public final ListView deviceList;
    public final RelativeLayout emptyLayout;
    public final ToolbarBinding toolbar;
    public final TextView clickAddText;
    public final TextView noDeviceText;
    protected String title;

    protected ActivityBlekeyPeripheralBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageButton addButton, ListView deviceList, RelativeLayout emptyLayout, ToolbarBinding toolbar, TextView clickAddText, TextView noDeviceText) {
        super(bindingComponent, view, localFieldCount);
        this.addButton = addButton;
        this.deviceList = deviceList;
        this.emptyLayout = emptyLayout;
        this.toolbar = toolbar;
        // Marks the toolbar as contained in this binding, so its rebind requests go through this
        // one.
        this.setContainedBinding(this.toolbar);
        this.clickAddText = clickAddText;
        this.noDeviceText = noDeviceText;
    }

}
