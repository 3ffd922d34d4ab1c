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
    public final ToolbarBinding toolbarLayout;
    public final TextView orderText;
    public final TextView orderValueText;
    public final TextView resultText;
    public final TextView timeText;
    public final TextView timeValueText;
    public final TextView totalNumText;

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
        this.toolbarLayout = toolbarLayout;
        // Links the toolbar's binding to this one, so the toolbar is rebound together with it.
        setContainedBinding(this.toolbarLayout);
        this.orderText = orderText;
        this.orderValueText = orderValueText;
        this.resultText = resultText;
        this.timeText = timeText;
        this.timeValueText = timeValueText;
        this.totalNumText = totalNumText;
    }

}
