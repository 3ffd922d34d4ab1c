/*
 * Holds final references to three views of a device item (an icon image, a name label and a second
 * image) plus its root layout. A subclass passes each view once to the protected constructor, and
 * no reference can be reassigned afterwards.
 */
package braneto.com.sighome.sigapartment.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AbstractDeviceItemBinding extends ViewDataBinding {

    public final ImageView deviceIcon;
    public final TextView deviceName;
    public final ImageView ivOpen;
    public final RelativeLayout rootLayout;

    /**
     * Both images share a type, so swapping deviceIcon and ivOpen would still compile but would
     * bind the wrong view.
     */
    protected AbstractDeviceItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView deviceIcon, TextView deviceName, ImageView ivOpen, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
        this.ivOpen = ivOpen;
        this.rootLayout = rootLayout;
    }

}
