/*
 * Declares the payment screen's views as public final fields that a concrete subclass sets once
 * through the protected constructor, after casting the mapped slots to these types. The included
 * toolbar arrives as a nested binding and is registered as a child of this binding, so the two
 * rebind as one. That toolbar is reachable under two names, toolbarLayout and toolbar, which both
 * point at the same object. The title field is left for the subclass's binding pass to push into
 * the toolbar.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the house rent payment screen with the included toolbar; PaymentBinding fills them
 * from the mapped slots. title is the title handed to the toolbar.
 */
public abstract class AbstractPaymentBinding extends android.databinding.ViewDataBinding {
    public final android.widget.Button payButton;
    public final android.widget.LinearLayout feeDetailLayout;
    public final android.widget.LinearLayout payLayout;
    /**
     * The nested binding of the included toolbar; the constructor registers it as a contained
     * binding, and toolbar at the end of the list aliases it.
     */
    public final ToolbarBinding toolbarLayout;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.LinearLayout paidLayout;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.LinearLayout billLayout;
    public final android.widget.TextView billBeginText;
    public final android.widget.TextView startDateText;
    public final android.widget.TextView settledText;
    public final android.widget.TextView billEndText;
    public final android.widget.TextView endDateText;
    public final android.widget.TextView villageNameText;
    public final android.widget.TextView headNameText;
    public final android.widget.TextView tvOutlet;
    public final android.widget.TextView rentText;
    public final android.widget.TextView iconIdText;
    public final android.widget.TextView tvTotal;
    public final android.widget.TextView amountText;
    public final ToolbarBinding toolbar; // toolbarLayout under the name its screen uses

    protected String title;

    /**
     * Parameters must come in exactly this order; many share a type (eleven TextViews, four
     * LinearLayouts), so a misplaced argument compiles and silently binds the wrong view. There is
     * no separate parameter for toolbar, as it is derived from toolbarLayout.
     */
    protected AbstractPaymentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.Button payButton
        , android.widget.LinearLayout feeDetailLayout
        , android.widget.LinearLayout payLayout
        , ToolbarBinding toolbarLayout
        , android.widget.RelativeLayout rootLayout
        , android.widget.LinearLayout paidLayout
        , android.widget.RelativeLayout contentLayout
        , android.widget.LinearLayout billLayout
        , android.widget.TextView billBeginText
        , android.widget.TextView startDateText
        , android.widget.TextView settledText
        , android.widget.TextView billEndText
        , android.widget.TextView endDateText
        , android.widget.TextView villageNameText
        , android.widget.TextView headNameText
        , android.widget.TextView tvOutlet
        , android.widget.TextView rentText
        , android.widget.TextView iconIdText
        , android.widget.TextView tvTotal
        , android.widget.TextView amountText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.payButton = payButton;
        this.feeDetailLayout = feeDetailLayout;
        this.payLayout = payLayout;
        this.toolbarLayout = toolbarLayout;
        // Registering the child makes this binding its container; it follows the field assignment
        // so the reference passed is never the unset field.
        setContainedBinding(this.toolbarLayout);
        this.rootLayout = rootLayout;
        this.paidLayout = paidLayout;
        this.contentLayout = contentLayout;
        this.billLayout = billLayout;
        this.billBeginText = billBeginText;
        this.startDateText = startDateText;
        this.settledText = settledText;
        this.billEndText = billEndText;
        this.endDateText = endDateText;
        this.villageNameText = villageNameText;
        this.headNameText = headNameText;
        this.tvOutlet = tvOutlet;
        this.rentText = rentText;
        this.iconIdText = iconIdText;
        this.tvTotal = tvTotal;
        this.amountText = amountText;
        // Set last from the same argument as toolbarLayout, so both names hold one object and
        // setContainedBinding ran for it once; replacing either would need the other changed too.
        this.toolbar = toolbarLayout;
    }
}
