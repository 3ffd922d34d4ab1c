/*
 * Holds typed references to a page that shows a bar chart inside a pull-to-refresh layout. The
 * page also has day, week, month and year labels, time, unit, empty and hint texts, a divider and
 * an included toolbar binding. A subclass passes each view in once, and it is kept in a final
 * field for the life of the binding. The toolbar binding is registered as contained, so its
 * rebinds run through this binding.
 */
package braneto.com.sighome.sigapartment.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.github.mikephil.charting.charts.BarChart;

public abstract class RefreshChartBinding extends android.databinding.ViewDataBinding {

    public final BarChart chart;
    public final RelativeLayout contentLayout;
    public final ToolbarBinding toolbar;
    public final LinearLayout bottomLayout;
    public final BGARefreshLayout refreshLayout;
    public final TextView tvDay;
    public final TextView tvMonth;
    public final TextView tvYear;
    public final TextView tvWeek;
    public final TextView tvTime;
    public final TextView tvUnit;
    public final TextView tvEmpty;
    public final TextView tvHint;
    public final View divider;

    /**
     * Eight TextView parameters follow one another. A subclass must pass them in the listed order,
     * because a swap still compiles and only shows at run time.
     */
    protected RefreshChartBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                       BarChart chart, RelativeLayout contentLayout, ToolbarBinding toolbar, LinearLayout bottomLayout,
                       BGARefreshLayout refreshLayout, TextView tvDay, TextView tvMonth, TextView tvYear, TextView tvWeek,
                       TextView tvTime, TextView tvUnit, TextView tvEmpty, TextView tvHint, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.chart = chart;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        // Makes this binding the container of the toolbar binding.
        setContainedBinding(this.toolbar);
        this.bottomLayout = bottomLayout;
        this.refreshLayout = refreshLayout;
        this.tvDay = tvDay;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
        this.tvWeek = tvWeek;
        this.tvTime = tvTime;
        this.tvUnit = tvUnit;
        this.tvEmpty = tvEmpty;
        this.tvHint = tvHint;
        this.divider = divider;
    }

    /**
     * Kept for subclasses; nothing in this class reads or writes it.
     */
    protected String title;

}
