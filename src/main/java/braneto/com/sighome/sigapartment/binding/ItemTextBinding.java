package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the one line of text in a picker list item.
 */
public abstract class ItemTextBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView tvText;

    protected ItemTextBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvText = tvText;
    }
}
