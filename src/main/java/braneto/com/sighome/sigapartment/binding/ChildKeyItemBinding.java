/*
 * Abstract holder for a child key row's name label and delete button. A subclass implements
 * setSelected and decides how the flag reaches the views.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of a child key item; selected marks the whole row.
 */
public abstract class ChildKeyItemBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView nameText;
    public final android.widget.Button deleteButton;

    protected boolean selected;

    /**
     * In ItemChildKeyBinding this stores the flag, marks it dirty and requests a rebind, so views
     * change only on the next pass.
     */
    public abstract void setSelected(boolean selected);

    protected ChildKeyItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView nameText
        , android.widget.Button deleteButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.deleteButton = deleteButton;
    }
}
