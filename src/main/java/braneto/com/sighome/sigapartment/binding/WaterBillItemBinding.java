/*
 * Holds the bill item's views as final public fields: the period and total texts, then three
 * groups for electricity, cold water and hot water, each a LinearLayout with used, unit price and
 * amount texts. The constructor only stores the views it is given, in parameter order, after the
 * base class sets up the root. It does no lookups, so a subclass must pass each view in its
 * matching position.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the a water and electricity bill item.
 */
public abstract class WaterBillItemBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView tvBillPeriod;
    public final android.widget.TextView tvTotalAmount;
    /**
     * Container of the electricity texts; the cold and hot water groups below keep the same order
     * of layout, then used, unit price and amount.
     */
    public final android.widget.LinearLayout layoutElectricity;
    public final android.widget.TextView tvElecUsed;
    public final android.widget.TextView tvElecUnitPrice;
    public final android.widget.TextView tvElecAmount;
    public final android.widget.LinearLayout layoutColdWater;
    public final android.widget.TextView tvColdUsed;
    public final android.widget.TextView tvColdUnitPrice;
    public final android.widget.TextView tvColdAmount;
    public final android.widget.LinearLayout layoutHotWater;
    public final android.widget.TextView tvHotUsed;
    public final android.widget.TextView tvHotUnitPrice;
    public final android.widget.TextView tvHotAmount;

    protected WaterBillItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvBillPeriod
        , android.widget.TextView tvTotalAmount
        , android.widget.LinearLayout layoutElectricity
        , android.widget.TextView tvElecUsed
        , android.widget.TextView tvElecUnitPrice
        , android.widget.TextView tvElecAmount
        , android.widget.LinearLayout layoutColdWater
        , android.widget.TextView tvColdUsed
        , android.widget.TextView tvColdUnitPrice
        , android.widget.TextView tvColdAmount
        , android.widget.LinearLayout layoutHotWater
        , android.widget.TextView tvHotUsed
        , android.widget.TextView tvHotUnitPrice
        , android.widget.TextView tvHotAmount
    ) {
        // localFieldCount is passed on unchanged; ItemWaterBillBinding passes 0, since its layout
        // observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.tvBillPeriod = tvBillPeriod;
        this.tvTotalAmount = tvTotalAmount;
        this.layoutElectricity = layoutElectricity;
        this.tvElecUsed = tvElecUsed;
        this.tvElecUnitPrice = tvElecUnitPrice;
        this.tvElecAmount = tvElecAmount;
        this.layoutColdWater = layoutColdWater;
        this.tvColdUsed = tvColdUsed;
        this.tvColdUnitPrice = tvColdUnitPrice;
        this.tvColdAmount = tvColdAmount;
        this.layoutHotWater = layoutHotWater;
        this.tvHotUsed = tvHotUsed;
        this.tvHotUnitPrice = tvHotUnitPrice;
        this.tvHotAmount = tvHotAmount;
    }
}
