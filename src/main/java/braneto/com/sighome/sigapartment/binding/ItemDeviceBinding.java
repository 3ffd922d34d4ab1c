/*
 * Abstract holder for a device row's name label, a divider typed as plain View and an open icon.
 * The protected constructor passes localFieldCount to ViewDataBinding before storing the three
 * views.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the a device in its house group item.
 */
public abstract class ItemDeviceBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView deviceName;
    public final android.view.View divider;
    public final android.widget.ImageView ivOpen;

    protected ItemDeviceBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView deviceName
        , android.view.View divider
        , android.widget.ImageView ivOpen
    ) {
        super(bindingComponent, root, localFieldCount);
        this.deviceName = deviceName;
        this.divider = divider;
        this.ivOpen = ivOpen;
    }
}
