package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the result screen's views and the included toolbar; every field is assigned once in the
 * constructor.
 */
public abstract class AbstractResultBinding extends android.databinding.ViewDataBinding {

    public final LinearLayout resultLayout;

    public final LinearLayout detailLayout; // resultLayout under the name its screen uses
    public final ToolbarBinding toolbarLayout;
    public final ToolbarBinding toolbar; // toolbarLayout under the name its screen uses
    public final TextView orderText;
    public final TextView orderValueText;
    public final TextView orderIdText; // orderValueText under the name its screen uses
    public final TextView resultText;
    public final TextView statusView; // resultText under the name its screen uses
    public final TextView timeText;
    public final TextView timeValueText;
    public final TextView createTimeText; // timeValueText under the name its screen uses
    public final TextView totalNumText;
    public final TextView amountText; // totalNumText under the name its screen uses

    /**
     * Read by subclasses in executeBindings and forwarded to the toolbar. A null value is passed
     * on unchanged.
     */
    protected String title;

    protected AbstractResultBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout resultLayout
        , ToolbarBinding toolbarLayout
        , TextView orderText
        , TextView orderValueText
        , TextView resultText
        , TextView timeText
        , TextView timeValueText
        , TextView totalNumText
    ) {
        // The base binding must exist before the toolbar is registered as contained in it.
        super(_bindingComponent, _root, _localFieldCount);
        this.resultLayout = resultLayout;
        this.detailLayout = this.resultLayout;
        this.toolbarLayout = toolbarLayout;
        this.toolbar = this.toolbarLayout;
        // Links the toolbar's binding to this one, so the toolbar is rebound together with it.
        setContainedBinding(this.toolbarLayout);
        this.orderText = orderText;
        this.orderValueText = orderValueText;
        this.orderIdText = this.orderValueText;
        this.resultText = resultText;
        this.statusView = this.resultText;
        this.timeText = timeText;
        this.timeValueText = timeValueText;
        this.createTimeText = this.timeValueText;
        this.totalNumText = totalNumText;
        this.amountText = this.totalNumText;
    }

}
