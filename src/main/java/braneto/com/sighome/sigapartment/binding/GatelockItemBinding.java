/*
 * Abstract holder for a selectable row. It stores a name label, an info view typed as plain View
 * and a radio button exactly as a subclass passes them, and declares no variables.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the a gate lock to choose item.
 */
public abstract class GatelockItemBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView nameText;
    public final android.view.View infoView;
    public final android.widget.RadioButton radioButton;

    protected GatelockItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView nameText
        , android.view.View infoView
        , android.widget.RadioButton radioButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.infoView = infoView;
        this.radioButton = radioButton;
    }
}
