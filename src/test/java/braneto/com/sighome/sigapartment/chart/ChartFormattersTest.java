/*
 * Checks the two chart label formatters with plain values. ThresholdValueFormatter prints a bar's
 * value with two decimals only up to its cut-off x. AxisMonthFormatter turns axis positions into
 * month labels, or into day labels when its last flag is false.
 */
package braneto.com.sighome.sigapartment.chart;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;

public class ChartFormattersTest {

    @Test
    public void paddingBarsPastTheLastRealMonthGetNoValueLabel() {
        ThresholdValueFormatter formatter = new ThresholdValueFormatter(4);
        // With a cut-off of 4, the bar at x=4 prints 3.5 as "3.50".
        assertEquals("3.50", formatter.getFormattedValue(3.5f, new BarEntry(4, 3.5f), 0, null));
        // The bar at x=5 is past the cut-off, so it gets an empty label even though its value, 0,
        // would print.
        assertEquals("", formatter.getFormattedValue(0f, new BarEntry(5, 0f), 0, null));
    }

    @Test
    public void monthLabelsFoldPastTwelveAndLeaveTheAxisEndsBlank() {
        // A trailing year from May: the axis runs 4..17, the bars 5..16.
        AxisMonthFormatter months = new AxisMonthFormatter(null, 4, 17, true);
        assertEquals("", months.getFormattedValue(4, null));
        assertEquals("12月", months.getFormattedValue(12, null));
        // Position 13 folds back by twelve to month 1.
        assertEquals("1月", months.getFormattedValue(13, null));
        assertEquals("", months.getFormattedValue(17, null));
        // With the last flag false, the same kind of position prints a day of the month instead,
        // and 20 stays 20.
        assertEquals("20日", new AxisMonthFormatter(null, 19, 31, false).getFormattedValue(20, null));
    }
}
