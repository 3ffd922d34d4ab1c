/*
 * Holds final references to the recharge screen's views and its included toolbar binding, each
 * received once through the constructor and never reassigned. Arguments are matched by position
 * only, and most of them share the TextView type, so the parameter order is the only thing tying
 * each value to its field. The constructor runs the base ViewDataBinding setup first and registers
 * the toolbar as a contained binding. As its last step it stores that same toolbar a second time
 * in toolbarLayout. mTitle is left for a subclass to read, and nothing here assigns it.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the water and electricity recharge screen, prepaid and postpaid parts, with the
 * included toolbar; ActivityWaterRechargeBindingImpl fills them from the mapped slots. mTitle is the title
 * handed to the toolbar.
 */
public abstract class ActivityWaterRechargeBinding extends android.databinding.ViewDataBinding {
    public final android.widget.Button payButton;
    /**
     * The same object is stored again in toolbarLayout at the end of the constructor, so the two
     * fields never differ.
     */
    public final ToolbarBinding toolbar;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.LinearLayout layoutCold;
    public final android.widget.LinearLayout layoutColdRecharge;
    public final android.widget.LinearLayout layoutElc;
    public final android.widget.LinearLayout layoutElcRecharge;
    public final android.widget.LinearLayout layoutHot;
    public final android.widget.LinearLayout layoutHotRecharge;
    /**
     * The two panel containers have different types, a RelativeLayout for postpaidLayout and a
     * ScrollView for prepaidLayout, so each argument must be exactly that type.
     */
    public final android.widget.RelativeLayout postpaidLayout;
    public final android.widget.ScrollView prepaidLayout;
    public final android.view.View line1;
    public final android.view.View line2;
    public final android.widget.LinearLayout llLayout;
    /**
     * A RelativeLayout, not a Button; payButton is the only Button among these fields.
     */
    public final android.widget.RelativeLayout rechargeButton;
    /**
     * Every field from here through totalCostText is a TextView, thirty in all. An argument
     * swapped among them in the constructor call therefore compiles and runs but shows its text in
     * the wrong view.
     */
    public final android.widget.TextView coldWaterCostText;
    public final android.widget.TextView tvColdMoneyTitle;
    public final android.widget.TextView coldWaterPriceText;
    /**
     * coldWaterPriceText, hotWaterPriceText, electricityPriceText, contractSnText, villageText,
     * leaseTermText, addressText, userNameText and roomText each have a prepaid-prefixed twin of
     * the same type.
     */
    public final android.widget.TextView prepaidColdWaterPriceText;
    public final android.widget.TextView contractSnText;
    public final android.widget.TextView prepaidContractSnText;
    public final android.widget.TextView electricityCostText;
    public final android.widget.TextView tvElcMoneyTitle;
    public final android.widget.TextView electricityPriceText;
    public final android.widget.TextView prepaidElectricityPriceText;
    public final android.widget.TextView villageText;
    public final android.widget.TextView prepaidVillageText;
    public final android.widget.TextView hotWaterCostText;
    public final android.widget.TextView tvHotMoneyTitle;
    public final android.widget.TextView hotWaterPriceText;
    public final android.widget.TextView prepaidHotWaterPriceText;
    public final android.widget.TextView balanceText;
    public final android.widget.TextView tvMoneyTitle;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvName1;
    public final android.widget.TextView leaseTermText;
    public final android.widget.TextView prepaidLeaseTermText;
    public final android.widget.TextView addressText;
    public final android.widget.TextView prepaidAddressText;
    public final android.widget.TextView userNameText;
    public final android.widget.TextView prepaidUserNameText;
    public final android.widget.TextView roomText;
    public final android.widget.TextView prepaidRoomText;
    public final android.widget.TextView tvTotal;
    public final android.widget.TextView totalCostText;
    /**
     * This field is not a constructor parameter; the constructor fills it from the toolbar
     * argument as its final step.
     */
    public final ToolbarBinding toolbarLayout; // toolbar under the name its screen uses

    /**
     * Null by default, and no setter or dirty flag is set here, so changing it alone updates no
     * view until a subclass runs its bindings.
     */
    protected String mTitle;

    /**
     * Takes 45 view arguments in the same order as the fields above, leaving out toolbarLayout;
     * the caller must supply them in exactly this order because they are matched by position only.
     */
    protected ActivityWaterRechargeBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button payButton
        , ToolbarBinding toolbar
        , android.widget.LinearLayout rootLayout
        , android.widget.LinearLayout layoutCold
        , android.widget.LinearLayout layoutColdRecharge
        , android.widget.LinearLayout layoutElc
        , android.widget.LinearLayout layoutElcRecharge
        , android.widget.LinearLayout layoutHot
        , android.widget.LinearLayout layoutHotRecharge
        , android.widget.RelativeLayout postpaidLayout
        , android.widget.ScrollView prepaidLayout
        , android.view.View line1
        , android.view.View line2
        , android.widget.LinearLayout llLayout
        , android.widget.RelativeLayout rechargeButton
        , android.widget.TextView coldWaterCostText
        , android.widget.TextView tvColdMoneyTitle
        , android.widget.TextView coldWaterPriceText
        , android.widget.TextView prepaidColdWaterPriceText
        , android.widget.TextView contractSnText
        , android.widget.TextView prepaidContractSnText
        , android.widget.TextView electricityCostText
        , android.widget.TextView tvElcMoneyTitle
        , android.widget.TextView electricityPriceText
        , android.widget.TextView prepaidElectricityPriceText
        , android.widget.TextView villageText
        , android.widget.TextView prepaidVillageText
        , android.widget.TextView hotWaterCostText
        , android.widget.TextView tvHotMoneyTitle
        , android.widget.TextView hotWaterPriceText
        , android.widget.TextView prepaidHotWaterPriceText
        , android.widget.TextView balanceText
        , android.widget.TextView tvMoneyTitle
        , android.widget.TextView tvName
        , android.widget.TextView tvName1
        , android.widget.TextView leaseTermText
        , android.widget.TextView prepaidLeaseTermText
        , android.widget.TextView addressText
        , android.widget.TextView prepaidAddressText
        , android.widget.TextView userNameText
        , android.widget.TextView prepaidUserNameText
        , android.widget.TextView roomText
        , android.widget.TextView prepaidRoomText
        , android.widget.TextView tvTotal
        , android.widget.TextView totalCostText
    ) {
        // localFieldCount is handed unchanged to ViewDataBinding, which uses it to size its table
        // of observed fields.
        super(bindingComponent, root, localFieldCount);
        this.payButton = payButton;
        this.toolbar = toolbar;
        // Registers only the toolbar parameter as contained in this binding; because toolbarLayout
        // later refers to the same object, no second registration is needed.
        setContainedBinding(this.toolbar);
        this.rootLayout = rootLayout;
        this.layoutCold = layoutCold;
        this.layoutColdRecharge = layoutColdRecharge;
        this.layoutElc = layoutElc;
        this.layoutElcRecharge = layoutElcRecharge;
        this.layoutHot = layoutHot;
        this.layoutHotRecharge = layoutHotRecharge;
        this.postpaidLayout = postpaidLayout;
        this.prepaidLayout = prepaidLayout;
        this.line1 = line1;
        this.line2 = line2;
        this.llLayout = llLayout;
        this.rechargeButton = rechargeButton;
        this.coldWaterCostText = coldWaterCostText;
        this.tvColdMoneyTitle = tvColdMoneyTitle;
        this.coldWaterPriceText = coldWaterPriceText;
        this.prepaidColdWaterPriceText = prepaidColdWaterPriceText;
        this.contractSnText = contractSnText;
        this.prepaidContractSnText = prepaidContractSnText;
        this.electricityCostText = electricityCostText;
        this.tvElcMoneyTitle = tvElcMoneyTitle;
        this.electricityPriceText = electricityPriceText;
        this.prepaidElectricityPriceText = prepaidElectricityPriceText;
        this.villageText = villageText;
        this.prepaidVillageText = prepaidVillageText;
        this.hotWaterCostText = hotWaterCostText;
        this.tvHotMoneyTitle = tvHotMoneyTitle;
        this.hotWaterPriceText = hotWaterPriceText;
        this.prepaidHotWaterPriceText = prepaidHotWaterPriceText;
        this.balanceText = balanceText;
        this.tvMoneyTitle = tvMoneyTitle;
        this.tvName = tvName;
        this.tvName1 = tvName1;
        this.leaseTermText = leaseTermText;
        this.prepaidLeaseTermText = prepaidLeaseTermText;
        this.addressText = addressText;
        this.prepaidAddressText = prepaidAddressText;
        this.userNameText = userNameText;
        this.prepaidUserNameText = prepaidUserNameText;
        this.roomText = roomText;
        this.prepaidRoomText = prepaidRoomText;
        this.tvTotal = tvTotal;
        this.totalCostText = totalCostText;
        // Uses the parameter rather than this.toolbar, but both hold the same reference, so either
        // field reaches the included toolbar.
        this.toolbarLayout = toolbar;
    }
}
