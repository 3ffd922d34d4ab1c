package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of a portable key item, or the add button after the last key; first and last hide the
 * connecting line above the first item and below the last.
 */
public abstract class PortkeyItemBinding extends android.databinding.ViewDataBinding {
    public final android.widget.RelativeLayout itemLayout;
    public final android.widget.TextView nameText;
    public final android.widget.TextView statusText;
    public final android.widget.Button addButton;

    protected boolean first;

    protected boolean last;

    public abstract void setFirst(boolean first);

    public abstract void setLast(boolean last);

    protected PortkeyItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout itemLayout
        , android.widget.TextView nameText
        , android.widget.TextView statusText
        , android.widget.Button addButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.addButton = addButton;
    }
}
