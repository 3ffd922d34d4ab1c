package braneto.com.sighome.sigapartment.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * Value labels of the usage bars. Bars past the threshold, the last real month or day, are the
 * padding slots a short period is filled up with; they get no label.
 */
public class ThresholdValueFormatter implements IValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.00");
    private final float threshold;

    public ThresholdValueFormatter(float threshold) {
        this.threshold = threshold;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        if (entry.getX() > threshold) {
            return "";
        }
        return format.format(value);
    }
}
