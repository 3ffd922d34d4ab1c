/*
 * Holds the views of a layout as public final fields: an included toolbar binding, a bar chart, a
 * plain View and seven text views. The constructor fills them once, from arguments that
 * DegreesBindingImpl supplies in a fixed order. The boundValue string is read by that subclass
 * during executeBindings and passed on as the toolbar title.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;

public abstract class DegreesBinding extends android.databinding.ViewDataBinding {

    public final BarChart chart;
    public final ToolbarBinding toolbarBinding;
    public final LinearLayout rootLayout;
    public final TextView deadlineText;
    public final TextView degreesTitleText;
    public final TextView numText;
    public final TextView perText;
    public final TextView tillNowNumText;
    public final TextView unitText;
    public final TextView valueText;
    public final View lineView;
    protected String boundValue;

    protected DegreesBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BarChart chart
        , ToolbarBinding toolbarBinding
        , LinearLayout rootLayout
        , TextView deadlineText
        , TextView degreesTitleText
        , TextView numText
        , TextView perText
        , TextView tillNowNumText
        , TextView unitText
        , TextView valueText
        , View lineView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.toolbarBinding = toolbarBinding;
        // Registers the toolbar as a contained binding of this one, so its rebind requests are
        // routed through this binding instead of being scheduled separately.
        setContainedBinding(this.toolbarBinding);
        this.rootLayout = rootLayout;
        this.deadlineText = deadlineText;
        this.degreesTitleText = degreesTitleText;
        this.numText = numText;
        this.perText = perText;
        this.tillNowNumText = tillNowNumText;
        this.unitText = unitText;
        this.valueText = valueText;
        this.lineView = lineView;
    }

}
