package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import braneto.com.sighome.sigapartment.widget.MyGridView;

/**
 * View holder for a device grid layout: a title text and a MyGridView, both fixed at construction.
 */
public abstract class DeviceGridBinding extends ViewDataBinding {
    public final MyGridView deviceGrid;
    public final TextView deviceTitle;

    protected DeviceGridBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, MyGridView deviceGrid, TextView deviceTitle) {
        super(bindingComponent, view, localFieldCount);
        this.deviceGrid = deviceGrid;
        this.deviceTitle = deviceTitle;
    }

}
