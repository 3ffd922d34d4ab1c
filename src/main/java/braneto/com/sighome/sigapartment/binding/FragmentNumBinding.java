/*
 * Abstract holder exposing twelve text views as public final fields. They form four readings
 * (begin, end, used, sum) for each of three meters. A subclass resolves the views and passes them
 * to the protected constructor, which only stores them after handing localFieldCount to
 * ViewDataBinding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;

/**
 * Views of the contract's meter page: begin, end, used and sum for electricity, hot water and
 * cold water.
 */
public abstract class FragmentNumBinding extends android.databinding.ViewDataBinding {
    /**
     * Electricity readings. The Hwater and Cwater groups below follow the same begin, end, used,
     * sum order.
     */
    public final android.widget.TextView tvEleBegin;
    public final android.widget.TextView tvEleEnd;
    public final android.widget.TextView tvEleUsed;
    public final android.widget.TextView tvEleSum;
    public final android.widget.TextView tvHwaterBegin;
    public final android.widget.TextView tvHwaterEnd;
    public final android.widget.TextView tvHwaterUsed;
    public final android.widget.TextView tvHwaterSum;
    public final android.widget.TextView tvCwaterBegin;
    public final android.widget.TextView tvCwaterEnd;
    public final android.widget.TextView tvCwaterUsed;
    public final android.widget.TextView tvCwaterSum;

    /**
     * Parameters run in field order. Because all twelve share one type, swapping two still
     * compiles but shows the value in the wrong view.
     */
    protected FragmentNumBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvEleBegin
        , android.widget.TextView tvEleEnd
        , android.widget.TextView tvEleUsed
        , android.widget.TextView tvEleSum
        , android.widget.TextView tvHwaterBegin
        , android.widget.TextView tvHwaterEnd
        , android.widget.TextView tvHwaterUsed
        , android.widget.TextView tvHwaterSum
        , android.widget.TextView tvCwaterBegin
        , android.widget.TextView tvCwaterEnd
        , android.widget.TextView tvCwaterUsed
        , android.widget.TextView tvCwaterSum
    ) {
        // The base constructor must run first, as Java requires, before the final fields are
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.tvEleBegin = tvEleBegin;
        this.tvEleEnd = tvEleEnd;
        this.tvEleUsed = tvEleUsed;
        this.tvEleSum = tvEleSum;
        this.tvHwaterBegin = tvHwaterBegin;
        this.tvHwaterEnd = tvHwaterEnd;
        this.tvHwaterUsed = tvHwaterUsed;
        this.tvHwaterSum = tvHwaterSum;
        this.tvCwaterBegin = tvCwaterBegin;
        this.tvCwaterEnd = tvCwaterEnd;
        this.tvCwaterUsed = tvCwaterUsed;
        this.tvCwaterSum = tvCwaterSum;
    }
}
