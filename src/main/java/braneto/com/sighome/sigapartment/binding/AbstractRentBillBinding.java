/*
 * Declares the contract financial page's views as public final fields that a concrete subclass
 * fills once through the protected constructor. Unlike the other screens here, it has no included
 * toolbar, registers no contained binding and keeps no protected variable, so it only holds views
 * for the page to fill in. Callers read the fields directly once the subclass has cast the mapped
 * slots and passed them on.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the contract's financial page; RentBillBindingImpl fills them from the mapped slots.
 */
public abstract class AbstractRentBillBinding extends android.databinding.ViewDataBinding {
    public final android.widget.LinearLayout layoutOthers;
    public final android.widget.RelativeLayout layoutDeadline;
    public final android.widget.LinearLayout layoutBalance;
    public final android.widget.TextView tv1;
    public final android.widget.TextView tvDeadline;
    public final android.widget.TextView tvBalanceDeadline;
    public final android.widget.TextView tvGuaranteePay;
    public final android.widget.TextView tvOthers;
    public final android.widget.TextView tvPaySum;
    public final android.widget.TextView tvBalance;
    public final android.widget.TextView tvRentalSum;
    public final android.widget.TextView tvRentalBegin;
    public final android.widget.TextView tvRentalEnd;
    public final android.widget.TextView tvServiceFee;
    public final android.widget.TextView tvFeeSum;
    public final android.widget.TextView tvEleWaterSum;

    /**
     * Positional arguments: thirteen TextViews share one type, so the caller's order alone decides
     * which view lands in which field; a swap compiles and misroutes text such as the balance and
     * the deadline.
     */
    protected AbstractRentBillBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout layoutOthers
        , android.widget.RelativeLayout layoutDeadline
        , android.widget.LinearLayout layoutBalance
        , android.widget.TextView tv1
        , android.widget.TextView tvDeadline
        , android.widget.TextView tvBalanceDeadline
        , android.widget.TextView tvGuaranteePay
        , android.widget.TextView tvOthers
        , android.widget.TextView tvPaySum
        , android.widget.TextView tvBalance
        , android.widget.TextView tvRentalSum
        , android.widget.TextView tvRentalBegin
        , android.widget.TextView tvRentalEnd
        , android.widget.TextView tvServiceFee
        , android.widget.TextView tvFeeSum
        , android.widget.TextView tvEleWaterSum
    ) {
        // The base class records the component and root and sets up localFieldCount observable
        // slots; no child binding follows, so the field assignments below are the whole job.
        super(bindingComponent, root, localFieldCount);
        this.layoutOthers = layoutOthers;
        this.layoutDeadline = layoutDeadline;
        this.layoutBalance = layoutBalance;
        this.tv1 = tv1;
        this.tvDeadline = tvDeadline;
        this.tvBalanceDeadline = tvBalanceDeadline;
        this.tvGuaranteePay = tvGuaranteePay;
        this.tvOthers = tvOthers;
        this.tvPaySum = tvPaySum;
        this.tvBalance = tvBalance;
        this.tvRentalSum = tvRentalSum;
        this.tvRentalBegin = tvRentalBegin;
        this.tvRentalEnd = tvRentalEnd;
        this.tvServiceFee = tvServiceFee;
        this.tvFeeSum = tvFeeSum;
        this.tvEleWaterSum = tvEleWaterSum;
    }
}
