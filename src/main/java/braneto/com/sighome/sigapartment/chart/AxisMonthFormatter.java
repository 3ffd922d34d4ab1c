package braneto.com.sighome.sigapartment.chart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * X axis labels of the usage charts: "N月" for months, "N日" for days. Month values run past 12 so
 * that a trailing year stays ascending (13 stands for January), and are folded back here. The
 * axis ends, one unit before the first bar and after the last slot, get no label.
 */
public class AxisMonthFormatter implements IAxisValueFormatter {
    private final float min;
    private final float max;
    private final boolean months;

    public AxisMonthFormatter(BarChart chart, float min, float max, boolean months) {
        this.min = min;
        this.max = max;
        this.months = months;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int x = Math.round(value);
        if (x <= min || x >= max) {
            return "";
        }
        if (!months) {
            return x + "日";
        }
        int month = (x - 1) % 12 + 1;
        return month + "月";
    }
}
