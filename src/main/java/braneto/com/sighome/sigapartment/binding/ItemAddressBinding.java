/*
 * Abstract holder with one text view for the server name. The protected constructor passes
 * localFieldCount to ViewDataBinding and then stores the view.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the a server address item.
 */
public abstract class ItemAddressBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView tvServerName;

    protected ItemAddressBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvServerName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvServerName = tvServerName;
    }
}
