/*
 * Keeps final references to the payment screen's views and its included toolbar binding, each
 * received once through the constructor and never reassigned. The constructor runs the base
 * ViewDataBinding setup first, then registers the toolbar as a contained binding before storing
 * the remaining views. ActivityWaterPayBindingImpl maps the layout into slots, passes the views in
 * this parameter order, and later reads boundValue in executeBindings, setting the toolbar title
 * when bit 0x2 or 0x4 is dirty.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the water and electricity payment layout with the included toolbar;
 * ActivityWaterPayBindingImpl fills them from the mapped slots. boundValue is the title handed to the
 * toolbar.
 */
public abstract class ActivityWaterPayBinding extends android.databinding.ViewDataBinding {
    public final android.widget.Button btnPay;
    public final ToolbarBinding toolbarBinding;
    /**
     * Holds the layout's root view itself, slot 0 in ActivityWaterPayBindingImpl, rather than a
     * child looked up by id.
     */
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout llLayout;
    public final android.widget.TextView tvCaidos;
    public final android.widget.TextView tvContract;
    public final android.widget.TextView tvElcMoney;
    public final android.widget.TextView tvElcMoneyTitle;
    public final android.widget.TextView tvElcPer;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvNum;
    public final android.widget.TextView tvPlace;
    public final android.widget.TextView tvRealName;
    public final android.widget.TextView tvTotal;
    public final android.widget.TextView tvTotalMoney;
    public final android.widget.TextView tvWaterMoney;
    public final android.widget.TextView tvWaterMoneyTitle;
    public final android.widget.TextView tvWaterPer;

    /**
     * Defaults to null, has no setter here, and assigning it marks nothing dirty; a new value
     * reaches the toolbar only on the next pass with bit 0x2 or 0x4 set, such as the one that
     * follows invalidateAll.
     */
    protected String boundValue;

    protected ActivityWaterPayBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button btnPay
        , ToolbarBinding toolbarBinding
        , android.widget.LinearLayout rootLayout
        , android.widget.LinearLayout llLayout
        , android.widget.TextView tvCaidos
        , android.widget.TextView tvContract
        , android.widget.TextView tvElcMoney
        , android.widget.TextView tvElcMoneyTitle
        , android.widget.TextView tvElcPer
        , android.widget.TextView tvName
        , android.widget.TextView tvNum
        , android.widget.TextView tvPlace
        , android.widget.TextView tvRealName
        , android.widget.TextView tvTotal
        , android.widget.TextView tvTotalMoney
        , android.widget.TextView tvWaterMoney
        , android.widget.TextView tvWaterMoneyTitle
        , android.widget.TextView tvWaterPer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnPay = btnPay;
        this.toolbarBinding = toolbarBinding;
        // Registers toolbarBinding as contained in this binding, so rebind requests from the
        // toolbar are routed through this binding as ViewDataBinding does for contained bindings;
        // the field is assigned on the line before because this call reads it.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = rootLayout;
        this.llLayout = llLayout;
        this.tvCaidos = tvCaidos;
        this.tvContract = tvContract;
        this.tvElcMoney = tvElcMoney;
        this.tvElcMoneyTitle = tvElcMoneyTitle;
        this.tvElcPer = tvElcPer;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvPlace = tvPlace;
        this.tvRealName = tvRealName;
        this.tvTotal = tvTotal;
        this.tvTotalMoney = tvTotalMoney;
        this.tvWaterMoney = tvWaterMoney;
        this.tvWaterMoneyTitle = tvWaterMoneyTitle;
        this.tvWaterPer = tvWaterPer;
    }
}
