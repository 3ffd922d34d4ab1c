/*
 * Abstract base for the device-list screen binding. It holds final references to the list, the
 * image, the empty-state layout, the list container and the binding of the included toolbar, plus
 * a title that subclasses push to the toolbar. The constructor registers the toolbar binding as
 * contained, so the toolbar's rebind requests go through this binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

public abstract class DeviceListLayoutBinding extends ViewDataBinding {

    public final ListView deviceList;

    public final ImageView image;

    public final RelativeLayout noDeviceLayout;

    public final ToolbarBinding toolbar;

    public final LinearLayout listLayout;
    /**
     * Read by the subclass in executeBindings(). A change reaches the toolbar only on a pass whose
     * dirty mask overlaps 0x6.
     */
    protected String title;

    protected DeviceListLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      ListView deviceList, ImageView image, RelativeLayout noDeviceLayout, ToolbarBinding toolbar, LinearLayout listLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceList = deviceList;
        this.image = image;
        this.noDeviceLayout = noDeviceLayout;
        this.toolbar = toolbar;
        setContainedBinding(toolbar);
        this.listLayout = listLayout;
    }
}
