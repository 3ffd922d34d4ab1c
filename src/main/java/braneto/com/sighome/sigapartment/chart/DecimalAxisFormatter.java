package braneto.com.sighome.sigapartment.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Y axis labels of the usage charts, with two decimals like the totals beside them.
 */
public class DecimalAxisFormatter implements IAxisValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.00");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }
}
