/*
 * Exposes the repair-type icon, creation time, repair-type text and status views of a repair-order
 * row as public final fields. The subclass passes them in that order, and the three TextView
 * arguments can be swapped without a compile error.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the a repair order item.
 */
public abstract class ItemRepairListBinding extends android.databinding.ViewDataBinding {
    public final android.widget.ImageView ivRepairType;
    public final android.widget.TextView tvCreateTime;
    public final android.widget.TextView tvRepairType;
    public final android.widget.TextView tvStatus;

    protected ItemRepairListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.ImageView ivRepairType
        , android.widget.TextView tvCreateTime
        , android.widget.TextView tvRepairType
        , android.widget.TextView tvStatus
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivRepairType = ivRepairType;
        this.tvCreateTime = tvCreateTime;
        this.tvRepairType = tvRepairType;
        this.tvStatus = tvStatus;
    }
}
