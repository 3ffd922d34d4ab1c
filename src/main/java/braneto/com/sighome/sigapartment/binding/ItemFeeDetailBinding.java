/*
 * Keeps the fee name, fee amount and divider views of a bill's fee row as public final fields,
 * filled once by the subclass constructor. localFieldCount is passed straight to ViewDataBinding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the one fee of a bill item.
 */
public abstract class ItemFeeDetailBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView feeNameText;
    public final android.widget.TextView feeAmountText;
    public final android.view.View divider;

    protected ItemFeeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView feeNameText
        , android.widget.TextView feeAmountText
        , android.view.View divider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.feeNameText = feeNameText;
        this.feeAmountText = feeAmountText;
        this.divider = divider;
    }
}
