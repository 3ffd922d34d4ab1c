/*
 * Shows a full-width pop-up window with a bar chart of the given entries between minX and maxX,
 * plus title, sum, value and unit texts. The constructor inflates the layout, binds its views and
 * sets the window size, background, focus and outside-touch dismissal, then builds the chart.
 * initChart sets the chart, y-axis and legend options and ends by calling initBarData, which fixes
 * the x-axis range and formatter and loads the entries as one bar data set. The window is not
 * shown here; the setters only fill the header texts.
 */
package braneto.com.sighome.sigapartment.module.devices.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.chart.AxisMonthFormatter;
import braneto.com.sighome.sigapartment.chart.DecimalAxisFormatter;
import braneto.com.sighome.sigapartment.chart.ThresholdValueFormatter;

public class DayRecordsPopup extends PopupWindow implements OnChartValueSelectedListener{
    private ImageButton closeButton;
    private View contentView;
    private TextView titleView;
    private TextView sumView;
    private TextView valueView;
    private BarChart chart;
    private TextView unitView;

    private String label;
    private ArrayList<BarEntry> entries;
    private Context context;
    private float minX;
    private float maxX;
    private String unit;

    /**
     * label names the single data set in the legend; minX and maxX bound the x-axis and are passed
     * to the x-axis formatter, with maxX also going to the value formatter; unit is only shown as
     * text.
     */
    public DayRecordsPopup(Activity context, OnDismissListener listener, ArrayList<BarEntry> entries, String label, float minX, float maxX, String unit) {
        super(context);

        this.context = context;
        this.entries = entries;
        this.label = label;
        this.minX = minX;
        this.maxX = maxX;
        this.unit = unit;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_day_records, null);
        closeButton = (ImageButton) contentView.findViewById(R.id.btn_close);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        sumView = (TextView) contentView.findViewById(R.id.tv_sum);
        valueView = (TextView) contentView.findViewById(R.id.tv_value);
        chart = (BarChart) contentView.findViewById(R.id.chart);
        unitView = (TextView) contentView.findViewById(R.id.tv_unit);

        unitView.setText(this.unit);
        // 设置弹出窗体的View
        this.setContentView(contentView);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.anim.bottom_up);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);

        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // With the window focusable and a background drawable set, a touch outside the pop-up
        // dismisses it; the close button dismisses it too, and either way the given dismiss
        // listener is called.
        this.setOutsideTouchable(true);
        this.setOnDismissListener(listener);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        initChart();
    }

    private void initChart() {
        // Clearing drops any data, so initBarData below takes its create branch when reached from
        // here.
        chart.clear();
        chart.notifyDataSetChanged();

        chart.setOnChartValueSelectedListener(this);
        chart.setDrawBarShadow(false);

        chart.setDrawValueAboveBar(true);

        chart.setDrawValueAboveBar(true);

        chart.setScaleEnabled(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setDrawBarShadow(true);
        // These visible-range limits are set again in initBarData after the axis bounds are fixed,
        // and those later calls replace them with a 7 to 9 range.
        chart.setVisibleXRangeMaximum(7);
        chart.setVisibleXRangeMinimum(5);

        chart.invalidate();

        Matrix matrix=new Matrix();
        matrix.postScale(1.5f,1f);//两个参数分别是x,y轴的缩放比例。例如：将x轴的数据放大为之前的1.5倍

        // User scaling is disabled above, so this 1.5x zoom is the only one; the chart starts
        // wider than the view and can only be dragged sideways.
        chart.getViewPortHandler().refresh(matrix,chart,false);

        chart.animateY(800);

        chart.setDescription("");

        // Caps how many entries may be in view before value labels stop being drawn; the 7 to 9
        // visible range stays far below 60.
        chart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.animateY(1000);

        chart.setDrawGridBackground(false);

        DecimalAxisFormatter customFormatter = new DecimalAxisFormatter();


        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setValueFormatter(customFormatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // The left axis starts at zero and keeps 15 percent headroom above the tallest bar,
        // leaving room for the values drawn above the bars.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = chart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(1f);

        initBarData();
    }

    private void initBarData(){
        AxisMonthFormatter xAxisFormatter = new AxisMonthFormatter(this.chart,
                this.minX, this.maxX, false);

        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f); // only intervals of 1
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisFormatter);

        // The axis is fixed to minX..maxX rather than taken from the entries, so x positions
        // without entries still keep their slot.
        this.chart.getXAxis().setAxisMinimum(this.minX);
        this.chart.getXAxis().setAxisMaximum(this.maxX);

        this.chart.setVisibleXRangeMinimum(7);
        this.chart.setVisibleXRangeMaximum(9);

        // The update branch reuses the first data set and only swaps its values; from the
        // constructor the chart was just cleared, so the else branch builds a new set.
        if (this.chart.getData() != null && this.chart.getData().getDataSetCount() > 0) {
            BarDataSet set = (BarDataSet) this.chart.getData().getDataSetByIndex(0);
            set.setValues(this.entries);
            this.chart.getData().notifyDataChanged();
            this.chart.notifyDataSetChanged();
        } else {
            BarDataSet dataSet = new BarDataSet(entries, this.label);
            dataSet.setColors(new int[]{context.getResources().getColor(R.color.water_text)});
            // Highlight alpha is on a 0 to 255 scale, so 10 makes a selected bar's highlight
            // faint.
            dataSet.setHighLightAlpha(10);

            ThresholdValueFormatter valueFormatter = new ThresholdValueFormatter(this.maxX);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(dataSet); // add the datasets

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTextColor(context.getResources().getColor(R.color.water_text));
            data.setValueFormatter(valueFormatter);

            // With x granularity 1, a bar width of 0.65 leaves a 0.35 gap between neighbouring
            // bars.
            data.setBarWidth(0.65f);

            chart.setData(data);

            // Runs only after the data is set; scrolls the zoomed viewport as far toward maxX as
            // it allows, so the bars nearest maxX show first.
            this.chart.moveViewToX(this.maxX);
        }
    }

    /**
     * The header setters can be called any time after construction, since all views are bound in
     * the constructor.
     */
    public void setTitle(String title){
        this.titleView.setText(title);
    }

    public void setSum(String sum){
        this.sumView.setText(sum);
    }

    public void setValue(String value){
        this.valueView.setText(value);
    }

    /**
     * Bar selection is registered in initChart, but selecting or clearing a bar leaves the pop-up
     * texts unchanged.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
