/*
 * Holds the four views of a house-group row as public final fields that code using the binding
 * reads directly. The concrete subclass looks the views up and passes them in, and localFieldCount
 * goes to ViewDataBinding unchanged.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the a house group of devices item.
 */
public abstract class ItemDeviceGroupBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView groupName;
    public final android.widget.ImageView houseIcon;
    public final android.widget.TextView deviceCount;
    public final android.view.View divider;

    protected ItemDeviceGroupBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView groupName
        , android.widget.ImageView houseIcon
        , android.widget.TextView deviceCount
        , android.view.View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.groupName = groupName;
        this.houseIcon = houseIcon;
        this.deviceCount = deviceCount;
        this.divider = divider;
    }
}
