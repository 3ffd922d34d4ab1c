/*
 * Holds the phone and village-name text views of a service-phone row as public final fields, set
 * once by the subclass constructor.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the a village and its service phone item.
 */
public abstract class ItemPhoneBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView phoneText;
    public final android.widget.TextView villageNameText;

    protected ItemPhoneBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView phoneText
        , android.widget.TextView villageNameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.phoneText = phoneText;
        this.villageNameText = villageNameText;
    }
}
