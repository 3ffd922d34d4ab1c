/*
 * Shows one water meter's usage as a bar chart of monthly totals, with a popup of daily values for
 * a tapped month. onCreate reads the device from the intent and calls initDates, which derives the
 * contract period and month and day spans. It then sends a monthly request ("2") through the
 * presenter. onRecordsLoaded stores the result and calls setupChart, which builds either the month
 * chart or the day popup from the request type. Tapping a bar in onValueSelected narrows the
 * shared timePeriod to that month, switches the request to daily ("1") and loads again. The month
 * chart's monthValues, waterRecords and selectedMonth are shared state read by the later steps.
 */
package braneto.com.sighome.sigapartment.module.devices;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.DegreesBinding;
import braneto.com.sighome.sigapartment.callback.RecordsView;
import braneto.com.sighome.sigapartment.chart.AxisMonthFormatter;
import braneto.com.sighome.sigapartment.chart.DecimalAxisFormatter;
import braneto.com.sighome.sigapartment.chart.ThresholdValueFormatter;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.GetWaterRecordsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetWaterRecordsResult;
import braneto.com.sighome.sigapartment.module.devices.chart.DayRecordsPopup;
import braneto.com.sighome.sigapartment.api.GetWaterRecordsCallback;
import braneto.com.sighome.sigapartment.presenter.impl.WaterRecordsPresenter;
import braneto.com.sighome.sigapartment.util.DateUtils;
import braneto.com.sighome.sigapartment.util.MoneyUtil;

/**
 * 计量水表
 * 1、只包含单个水表的信息
 */
public class WatermeterDetailActivity extends BaseActivity implements OnChartValueSelectedListener ,RecordsView{


    /**
     * Must be set in onCreate before initDates runs, because initDates writes the period label
     * into it.
     */
    private DegreesBinding binding;
    /**
     * Comes from the "extra_gateban" intent extra and supplies the device id for every request and
     * the product id that picks hot or cold pricing.
     */
    private DevicesListResult.ApartmentsBean.DevicesBean device ;

    /**
     * Unit text passed to the daily popup.
     */
    private String unit = "吨";


    /**
     * One request object is reused for every load; only its type ("2" monthly, "1" daily) and its
     * time period change between sends.
     */
    private GetWaterRecordsRequest request = new GetWaterRecordsRequest();
    /**
     * Built with this activity as its RecordsView, so loaded records and errors come back to
     * onRecordsLoaded and onRecordsError.
     */
    private GetWaterRecordsCallback presenter;
    private String productId;
    /**
     * Contract begin and end in milliseconds; beginMillis seeds the first timePeriod's begin time,
     * in seconds.
     */
    private long beginMillis,endMillis;
    private Date startDate,endDate,nowDate;
    /**
     * Interval text from the contract start to now; containing "年" means more than a year has
     * elapsed, which switches the month chart to a rolling twelve slots.
     */
    private String currentPeriodLabel;

    private Calendar yearStart,yearEnd,monthStart;
    private int currentYear,currentMonth,currentDay;
    /**
     * Created lazily by loadRecords or onValueSelected and then shared; a bar tap overwrites its
     * bounds, so every later send uses the tapped month.
     */
    private GetWaterRecordsRequest.TimePeriodBean timePeriod ;

    /**
     * Last loaded result, stored even when its error code is not "0"; null until the first
     * response.
     */
    private GetWaterRecordsResult waterRecords;
    /**
     * The text is checked only with contains, so a value holding both "年" and "月" takes the year
     * branches.
     */
    private String periodType;// 含“年”、“月”或“天”
    /**
     * Whole months and whole days from the contract start to now, set once in initDates.
     */
    private long monthSpan,daySpan;
    private int startYear,startMonth,startDay;

    /**
     * X positions of the monthly bars; a value above 12 means a month of the current year when the
     * axis crosses a year boundary, e.g. 13 is January.
     */
    private int[] monthValues = new int[]{0};
    private int[] dayValues = new int[]{0};
    ArrayList<BarEntry> monthEntries = new ArrayList<>();
    ArrayList<BarEntry> dayEntries = new ArrayList<>();
    private int[] zeroSlots = new int[]{0};
    /**
     * Usage strings for the six padded slots used when fewer than six months exist.
     */
    private String[] usedLabels = new String[]{"0"};
    /**
     * Six x positions that extend a short monthValues by consecutive months, e.g. {3,4} becomes
     * {3,4,5,6,7,8}.
     */
    private int[] monthLabelValues = new int[]{0};
    private int daysInMonth;
    /**
     * Current x range of the chart or popup, handed to the axis formatter and the popup.
     */
    private float axisMin, axisMax;
    /**
     * X value of the tapped bar, so it can exceed 12 just like monthValues.
     */
    private int selectedMonth;
    private float selectedValue;
    private int dateCursor;

    /**
     * Returns the first second of a month as epoch seconds in a string; the month is one-based, so
     * month 3 sets Calendar.MONTH to 2. Integer division drops the leftover milliseconds of the
     * current instant.
     */
    public static String monthStartTimestamp(int year, int month) {

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        String first = "";

        Date date = calendar.getTime();
        long millis = date.getTime();

        long seconds = millis / 1000;
        first = seconds + "";
        return first;
    }

    /**
     * Returns the last second (23:59:59 on the last day) of a one-based month as epoch seconds in
     * a string.
     */
    public static String monthEndTimestamp(int year, int month) {

        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.YEAR, year);
        // Setting the day to 1 before changing the month keeps a current day such as 31 from
        // pushing a shorter month into the next one before getActualMaximum reads it.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);


        String last = "";

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.format(calendar.getTime());

        Date date = calendar.getTime();
        long millis = date.getTime();
        last = millis / 1000 + "";

        return last;
    }

    private void initDates() {//本月第一天

        monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DATE, 1);//设置为1号,当前日期既为本月第一天

        monthStart.getTime();

        // Current year, one-based month and day of month, used by the labels, the month slots and
        // the daily ranges.
        Calendar cal = Calendar.getInstance();
        currentYear = cal.get(Calendar.YEAR);
        currentMonth = cal.get(Calendar.MONTH) + 1;
        currentDay = cal.get(Calendar.DATE);

        yearStart = Calendar.getInstance();
        yearStart.clear();
        yearStart.set(Calendar.YEAR, currentYear);

        yearStart.getTime();

        yearEnd = Calendar.getInstance();
        yearEnd.clear();
        yearEnd.set(Calendar.YEAR, currentYear);
        yearEnd.roll(Calendar.DAY_OF_YEAR, -1);

        yearEnd.getTime();

        //截至当前及开始日期、周期及周期描述
        try {

            // Begin and end come from the application as date strings. On a ParseException the
            // error is printed and the screen falls back to the current day only.
            beginMillis = DateUtils.parseDate(BaseApplication.getInstance().getContractBeginTime()).getTime();
            endMillis = DateUtils.parseDate(BaseApplication.getInstance().getContractEndTime()).getTime();

            startDate = new Date(beginMillis);
            endDate = new Date(endMillis);
            // The contract length text decides which branch builds the label here and the month
            // slots in buildMonthChart.
            periodType = DateUtils.describeInterval(startDate,endDate);

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            startYear = startCalendar.get(Calendar.YEAR);
            startMonth = startCalendar.get(Calendar.MONTH) + 1;
            startDay = startCalendar.get(Calendar.DATE);

            nowDate = new Date(System.currentTimeMillis());

            currentPeriodLabel = DateUtils.describeInterval(startDate,nowDate);

            // For contracts under a year, or over a year with less than a year elapsed, the total
            // is labelled from the contract's start year and month.
            if (periodType.contains("月") && !periodType.contains("年")) {
                binding.tillNowNumText.setText(startYear + "年" + startMonth + "月至当前用水总量（吨）");
            } else if (periodType.contains("年")) {
                if (!currentPeriodLabel.contains("年")) {
                    binding.tillNowNumText.setText(startYear + "年" + startMonth + "月至当前用水总量（吨）");
                } else {
                    // Over a year of elapsed data the label starts one year back, one month after
                    // the current month, or in January of this year in December. This matches the
                    // twelve slots built in buildMonthChart.
                    binding.tillNowNumText.setText(currentMonth == 12 ? currentYear + "年1月至当前用水总量（吨）" :
                            (currentYear-1) + "年" + (currentMonth+1) + "月至当前用水总量（吨）");
                }

            } else if (periodType.contains("天")) {
                binding.tillNowNumText.setText(startYear + "年" + startMonth + "月至当前用水总量（吨）");
            }

        } catch (ParseException e) {
            // Fallback treats the contract as starting now, so buildMonthChart shows a single bar
            // for the current month and monthSpan and daySpan come out as 0.
            e.printStackTrace();
            beginMillis = System.currentTimeMillis();
            endMillis = beginMillis;
            startDate = new Date(beginMillis);
            endDate = startDate;
            nowDate = startDate;
            startYear = currentYear;
            startMonth = currentMonth;
            startDay = currentDay;
            periodType = "天";
            currentPeriodLabel = "天";
        }

        // The spans run from the contract start to the present moment, not to the contract end.
        Calendar startInstant = Calendar.getInstance();
        startInstant.setTime(startDate);

        Calendar endInstant = Calendar.getInstance();
        String nowMillis = ""+System.currentTimeMillis();
        endInstant.setTime(DateUtils.toDateFromMillis(nowMillis));

        // Years times twelve plus the month difference, as returned by fieldDiff; a year
        // difference of 1 and a month difference of -9 give 3.
        monthSpan = DateUtils.fieldDiff(startInstant,endInstant,Calendar.YEAR) * 12 + DateUtils.fieldDiff(startInstant,endInstant,Calendar.MONTH);

        // Integer division keeps whole days only, so 36 elapsed hours give 1.
        daySpan = (endInstant.getTimeInMillis() - startInstant.getTimeInMillis()) / (24 * 60 * 60 * 1000);
    }



    //加载数据
    private void loadRecords() {
        // The loading indicator is dismissed in onRecordsLoaded or onRecordsError.
        showLoading("", true);
        request.setDeviceid(device.getDeviceid());
        // First load covers the contract start to now, in epoch seconds; once created, the period
        // is not reset here, so later loads keep whatever onValueSelected set.
        if(timePeriod==null){
            timePeriod = new GetWaterRecordsRequest.TimePeriodBean();
            timePeriod.setBegin_time(String.valueOf(beginMillis/1000));
            timePeriod.setEnd_time(String.valueOf(System.currentTimeMillis()/1000));
        }
        request.setTime_period(timePeriod);
        presenter.send(request);

    }


    /**
     * Runs after every successful load, so the styling is applied again each time before the type
     * decides which chart is built.
     */
    private void setupChart() {
        binding.chart.setOnChartValueSelectedListener (this);

        binding.chart.setDrawBarShadow(false);
        binding.chart.setDrawValueAboveBar(true);

        binding.chart.setScaleEnabled(false);//禁用图表的手势缩放操作
        binding.chart.setTouchEnabled(true);//启用图表的触摸操作
        binding.chart.setDragEnabled(true);//开启拖动操作

        binding.chart.invalidate();

        // Stretches the viewport 1.5 times horizontally so that only part of the bars fits and the
        // chart can be dragged sideways.
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1.0f);
        binding.chart.getViewPortHandler().refresh(matrix, binding.chart, false);//横向放大1.5倍

        binding.chart.animateY(800);

        binding.chart.setDescription("");
        binding.chart.setMaxVisibleValueCount(60);
        binding.chart.setPinchZoom(false);
        binding.chart.animateY(1000);

        binding.chart.setDrawGridBackground(true);
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.bar_squared);
        binding.chart.setmBackgroundRes(bitmap);

        binding.chart.setDrawBarShadow(true);//阴影

        DecimalAxisFormatter axisFormatterLeft = new DecimalAxisFormatter();
        YAxis leftAxis = binding.chart.getAxisLeft();

        // Forces exactly five evenly spaced labels on the left axis, which starts at zero.
        leftAxis.setLabelCount(5, true);
        leftAxis.setValueFormatter(axisFormatterLeft);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);

        YAxis rightAxis = binding.chart.getAxisRight();
        rightAxis.setEnabled(false);


        Legend l = binding.chart.getLegend();//图例
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);//位置
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);/*-大小*/
        l.setTextSize(11f);
        l.setXEntrySpace(0f);

        // Type "2" draws the monthly bars in the activity; type "1" only builds the daily popup
        // and leaves the monthly chart as it was.
        if (request.getType().equals("2")) {
            buildMonthChart();
        } else if (request.getType().equals("1")) {
            buildDayChart();
        }

    }


    /**
     * Builds the month slots, fills each one with the matching record's usage, sums them into
     * numText and creates or updates the bar data set.
     */
    private void buildMonthChart() {
        // A contract of only days gets one bar at the start month.
        if (periodType.contains("天")) {
            monthValues = new int[]{startMonth};
        } else if (periodType.contains("月") && !periodType.contains("年")) {
            monthValues = new int[monthSpan==0?1:(int)monthSpan+1];
            // Across a year boundary the slots count up from startMonth past 12, e.g. start month
            // 11 and monthSpan 3 give 11,12,13,14.
            if (currentYear != startYear) {
                for (int i = 0; i <= monthSpan; i++) {
                    monthValues[i] = startMonth + i;
                }
            } else if ( currentYear == startYear) {
                // In the same year the slots come from DateUtils.getMonthBefore with offsets
                // counting down from monthSpan to 0.
                dateCursor = (int)monthSpan;
                for (int i = 0; i <= monthSpan; i++) {
                    monthValues[i] = DateUtils.getMonthBefore(dateCursor);
                    dateCursor --;
                }
            }

        } else if (periodType.contains("年")) {
            Calendar startInstant = Calendar.getInstance();
            Calendar endInstant = Calendar.getInstance();

            startInstant.setTime(startDate);
            endInstant.setTime(nowDate);
            long monthsBetween = (DateUtils.fieldDiff(startInstant, endInstant, Calendar.YEAR) * 12) + DateUtils.fieldDiff(startInstant, endInstant, Calendar.MONTH);
            // With less than a year elapsed, the slots count up from the start month, one per
            // elapsed month plus the current one.
            if (!currentPeriodLabel.contains("年")) {
                monthValues = new int[(int) monthsBetween+1];
                dateCursor = (int) monthsBetween;
                for (int i = 0; i < monthValues.length; i++) {
                    monthValues[i] = startMonth + i;
                    dateCursor --;
                }
            } else {
                // With more than a year elapsed there are twelve slots from currentMonth+1 to
                // currentMonth+12; for month 5 that is 6 to 17, where 13 to 17 are January to May
                // of this year. This matches the label set in initDates.
                monthValues = new int[12];
                dateCursor = monthValues.length-1;
                for (int i = 0; i < monthValues.length; i++) {
                    monthValues[i] = currentMonth + i +1;
                    dateCursor --;
                }
            }

        }

        // The axis starts one slot before the first bar and ends one after the last, plus padding
        // up to six slots; {3,4} gives a range of 2 to 9.
        binding.chart.getXAxis().setAxisMinimum(monthValues[0] -1);
        binding.chart.getXAxis().setAxisMaximum(monthValues[monthValues.length - 1] + (1 + Math.max(0, 6 - monthValues.length)));

        axisMin = monthValues[0] -1;//X轴自定义值
        axisMax = (monthValues[monthValues.length - 1] + Math.max(0, 6 - monthValues.length)) + 1;

        // Between seven and nine x units stay visible at once, so longer series are scrolled.
        binding.chart.setVisibleXRangeMinimum(7f);
        binding.chart.setVisibleXRangeMaximum(9f);

        String[] usedVlues = new String[monthValues.length];

        float sumMOnthVlues = 0f;

        // Each slot takes the first record whose month equals the slot number folded back into 1
        // to 12; records are matched by month only, not by year.
        if (monthValues.length >= 6) {

            for (int i = 0; i < monthValues.length; i++) {
                if ((waterRecords == null || waterRecords.getWaters().size() == 0 )) {
                    usedVlues[i] = String.valueOf(0);
                    binding.numText.setText("0.00");
                } else {

                    for (int index = 0; index < waterRecords.getWaters().size(); index++) {
                        if ( Integer.valueOf(waterRecords.getWaters().get(index).getMonth()) == (monthValues[i] > 12 ? monthValues[i] - 12 : monthValues[i])) {
                            usedVlues[i] = waterRecords.getWaters().get(index).getUsed();
                            sumMOnthVlues += Float.parseFloat(usedVlues[i]);
                            binding.numText.setText(MoneyUtil.format(sumMOnthVlues));
                            break;
                        }
                        // Reset to "0" after each non-matching record, so a slot with no matching
                        // record ends as zero, and a later match overwrites it before the break.
                        usedVlues[i] = String.valueOf(0);
                    }

                }

                monthEntries.add(new BarEntry(monthValues[i], Float.parseFloat(usedVlues[i])));
            }

        } else {
            // With fewer than six months the first loop copies monthValues, and the second loop
            // continues the sequence one month at a time up to six slots.
            monthLabelValues = new int[6];//显示的标签

            for (int i = 0; i < monthLabelValues.length; i++) {
                for (int j = 0; j < monthValues.length; j++) {
                    if (i == j) {
                        monthLabelValues[i] = monthValues[j];
                    }
                }
                for (int j = monthValues.length; j < monthLabelValues.length; j++) {
                    if (i == j) {
                        monthLabelValues[j] = monthValues[monthValues.length - 1] + (1 + (j - monthValues.length));
                    }
                }
            }
            // Padded slots are matched against the records too, so their usage also enters the
            // bars and the running total.
            usedLabels = new String[monthLabelValues.length];
            for (int i = 0; i < monthLabelValues.length; i++) {
                if ( waterRecords == null || waterRecords.getWaters().size() == 0) {
                    usedLabels[i] = String.valueOf(0);
                    binding.numText.setText("0.00");
                } else {
                    for (int j = 0; j < waterRecords.getWaters().size(); j++) {
                        int m = (monthLabelValues[i] > 12 ? monthLabelValues[i] - 12 : monthLabelValues[i]);
                        if (Integer.valueOf(waterRecords.getWaters().get(j).getMonth()) == m) {
                            usedLabels[i] = waterRecords.getWaters().get(j).getUsed();
                            sumMOnthVlues += Float.parseFloat(usedLabels[i]);
                            binding.numText.setText(MoneyUtil.format(sumMOnthVlues));
                            break;
                        }
                        usedLabels[i] = String.valueOf(0);
                    }
                }


                monthEntries.add(new BarEntry(monthLabelValues[i], Float.parseFloat(usedLabels[i])));
            }
        }




        // A chart that already has data only has its first set's values replaced, and the view
        // does not scroll; the first build creates the set and scrolls.
        if (binding.chart.getData() != null && binding.chart.getData().getDataSetCount() > 0) {
            ((BarDataSet)binding.chart.getData().getDataSetByIndex(0)).setValues(monthEntries);
            binding.chart.getData().notifyDataChanged();
            binding.chart.notifyDataSetChanged();

        } else {

            BarDataSet setA = new BarDataSet(monthEntries, "用水量");
            setA.setColors(new int[]{getResources().getColor(R.color.water_text)});
            // A zero highlight alpha keeps a tapped bar from being tinted.
            setA.setHighLightAlpha(0);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(setA);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setValueTextColor(getResources().getColor(R.color.water_text));
            // Both branches pass the last real month value, because monthLabelValues starts with a
            // copy of monthValues.
            data.setValueFormatter(monthValues.length >= 6?new ThresholdValueFormatter(monthValues[monthValues.length - 1]):new ThresholdValueFormatter(monthLabelValues[monthValues.length - 1]));
            data.setBarWidth(0.65f);

            binding.chart.setData(data);

            // Scrolls to the right end so the most recent months are in view.
            binding.chart.moveViewToX(axisMax);
        }

        AxisMonthFormatter axisFormatterX = new AxisMonthFormatter(binding.chart, axisMin, axisMax, true);
        final XAxis xAxis = binding.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 keeps one label per month slot.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(axisFormatterX);


        binding.unitText.setVisibility(View.VISIBLE);

    }

    /**
     * Works out the day numbers of the tapped month from how the contract start relates to it,
     * pairs each day with its record and opens them in the popup.
     */
    private void buildDayChart() {
        // Axis values past 12 stand for months of this year, e.g. 13 is January.
        int month = selectedMonth > 12 ? selectedMonth - 12 : selectedMonth;
        // The contract began this month: daySpan+1 days from DateUtils.getDayBefore, with offsets
        // counting down from daySpan to 0.
        if (monthSpan == 0 && (month == currentMonth)) {

            dayValues = new int[(int) daySpan + 1];
            dateCursor = (int) daySpan + 1;
            for (int i = 0; i < dayValues.length; i++) {
                dayValues[i] = DateUtils.getDayBefore(dateCursor - 1);
                dateCursor --;
            }



        } else if (monthSpan == 1 && (month != currentMonth)) {

            // Date takes a zero-based month, so passing a one-based month with day 0 lands on the
            // last day of that month, and getDate gives its length. For month 1 the branch uses
            // month 12, which yields December's 31 days.
            Date daysOfMonth = (currentMonth == 1 ? new Date(currentYear - 1, 12, 0) : new Date(currentYear, startMonth, 0));

            daysInMonth = daysOfMonth.getDate();

            // Days from startDay to the month's end; startDay 20 in a 31-day month gives 20 to 31.
            dayValues = new int[daysInMonth - startDay + 1];
            dateCursor = dayValues.length - 1;
            for (int i = 0; i < dayValues.length; i++) {
                dayValues[i] = daysInMonth - dateCursor;
                dateCursor --;
            }


        } else if ((month == currentMonth)) {

            // The current month runs from day 1 to today.
            dayValues = new int[currentDay];

            for (int i = 0; i < dayValues.length; i++) {
                dayValues[i] = i + 1;
            }
        } else if ((month != currentMonth)) {
            Date daysOfMonth = null;
            // A month number above the current one belongs to last year.
            if (month > currentMonth) {
                daysOfMonth = new Date(currentYear - 1, month, 0);
            } else {
                daysOfMonth = new Date(currentYear, month, 0);
            }
            daysInMonth = daysOfMonth.getDate();

            // Only the contract's first month starts at startDay; other months show every day.
            if ((selectedMonth != startMonth)) {
                dayValues = new int[daysInMonth];

                for (int i = 0; i < dayValues.length; i++) {
                    dayValues[i] = i + 1;
                }

            } else {
                dayValues = new int[daysInMonth - startDay + 1];
                for (int i = 0; i < dayValues.length; i++) {
                    dayValues[i] = i + startDay;
                }

            }


        }

        axisMin = dayValues[0] - 1;//X轴自定义值
        axisMax = dayValues[dayValues.length - 1] + 1;

        String[] usedVlues = new String[dayValues.length];
        // Cleared on each build, so the popup holds only the tapped month's days.
        dayEntries.clear();
        for (int i = 0; i < dayValues.length; i++) {
            if ((waterRecords == null || waterRecords.getWaters().size() == 0)) {
                usedVlues[i] = String.valueOf(0);
            } else {

                // A record must match the tapped month first and then the day; the first matching
                // record for a day wins, and records of that month for other days reset the slot
                // to "0".
                for (int index = 0; index < waterRecords.getWaters().size(); index++) {
                    if ( Integer.valueOf(waterRecords.getWaters().get(index).getMonth()) == (selectedMonth>12?selectedMonth-12:selectedMonth) ) {
                        if ( Integer.valueOf(waterRecords.getWaters().get(index).getDay()) == dayValues[i]) {
                            usedVlues[i] = waterRecords.getWaters().get(index).getUsed();
                            break;
                        }
                        usedVlues[i] = String.valueOf(0);
                    }
                }

            }
            dayEntries.add(new BarEntry(dayValues[i], Float.parseFloat(usedVlues[i])));
        }

        showChartPopup(dayEntries, "用水量", axisMin, axisMax);
    }

    private DayRecordsPopup chartPopup;
    /**
     * Dismissing the popup restores the window alpha through dismissPopup.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            dismissPopup();
        }
    };

    /**
     * Shows the daily bars in a popup half the screen high, titled with the tapped month and its
     * total, and dims the window behind it.
     */
    private void showChartPopup(ArrayList<BarEntry> dayEntries, String label, float axisMin, float axisMax) {

        this.axisMin = axisMin;
        this.axisMax = axisMax;

        WindowManager wm = this.getWindowManager();

        int height = wm.getDefaultDisplay().getHeight();


        chartPopup = new DayRecordsPopup(this, dismissListener,dayEntries, label, axisMin, axisMax, unit);

        chartPopup.setHeight((height / 2));
        // Slot above 12 means this year's month; otherwise, if the axis runs past 12, a slot of 12
        // or below belongs to last year. With slots 6 to 17, tapping 8 reads as month 8 of last
        // year and tapping 14 as month 2 of this year.
        chartPopup.setSum(selectedMonth > 12 ? currentYear + "年" + (selectedMonth - 12) + "月用水总量（吨）" : (monthValues[monthValues.length - 1] > 12 ? (currentYear - 1) + "年" + selectedMonth + "月用水总量（吨）" : currentYear + "年" + selectedMonth + "月用水总量（吨）"));
        // The tapped bar's monthly total, formatted.
        chartPopup.setValue(MoneyUtil.format(selectedValue));
        chartPopup.setTitle((selectedMonth > 12 ? (selectedMonth - 12) : selectedMonth) + "月" + "用水量详情");
        chartPopup.showAtLocation(findViewById(R.id.layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to 0.7 while the popup shows; dismissPopup sets it back to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);

    }

    private void dismissPopup() {
        chartPopup.dismiss();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The tapped bar's x is its month slot and y its monthly usage, both kept for the popup.
        selectedMonth = (int) e.getX();
        selectedValue = e.getY();
        int flag = 0;
        // Counts whether the tapped slot is a real month; padded slots from a short series do not
        // match, so they update the period but trigger no load.
        for (int i = 0; i < monthValues.length; i++) {
            if (selectedMonth == monthValues[i]) {

                flag++;
            }

        }

        if(timePeriod==null){
            timePeriod = new GetWaterRecordsRequest.TimePeriodBean();
            timePeriod.setBegin_time(String.valueOf(beginMillis/1000));
            timePeriod.setEnd_time(String.valueOf(System.currentTimeMillis()/1000));
        }

        // Same year mapping as the popup title: above 12 is this year, otherwise last year if the
        // axis crosses a year boundary, else this year.
        if (selectedMonth > 12) {

            timePeriod.setBegin_time(monthStartTimestamp(currentYear, selectedMonth - 12));
            timePeriod.setEnd_time(monthEndTimestamp(currentYear, selectedMonth - 12));

        } else if (monthValues[monthValues.length - 1] > 12) {

            timePeriod.setBegin_time(monthStartTimestamp(currentYear -1, selectedMonth));
            timePeriod.setEnd_time(monthEndTimestamp(currentYear -1, selectedMonth));

        } else {

            timePeriod.setBegin_time(monthStartTimestamp(currentYear, selectedMonth));
            timePeriod.setEnd_time(monthEndTimestamp(currentYear, selectedMonth));

        }


        if (flag != 0) {
            // Switches the shared request to daily; onRecordsLoaded then leads through setupChart
            // to buildDayChart.
            request.setType("1");//按日查询
            loadRecords();


        }
    }


    @Override
    public void onNothingSelected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_water_detail);
        // The device extra must be present, since its id and product id are read at once.
        device = (DevicesListResult.ApartmentsBean.DevicesBean) getIntent().getSerializableExtra(
                "extra_gateban");
        productId = device.getProductid();

        binding.toolbarBinding.toolbar.setTitle(" ");
        presenter = new WaterRecordsPresenter(this);



        // Product "SW2BJD" shows the hot-water title and the hot-water unit price; every other
        // product uses the cold-water ones.
        if(productId.equals("SW2BJD")){

            binding.degreesTitleText.setText(getResources().getString(R.string.str_cur_hot_sum));
            binding.perText.setText("水费：" + MoneyUtil.format(Float.parseFloat(BaseApplication.getInstance().getHwUnitPrice())) + "元/吨");
            binding.toolbarBinding.toolbar.setTitle("");

        }else{
            binding.degreesTitleText.setText(getResources().getString(R.string.str_cur_cold_sum));
            binding.perText.setText("水费：" + MoneyUtil.format(Float.parseFloat(BaseApplication.getInstance().getCwUnitPrice())) + "元/吨");
        }
        binding.toolbarBinding.titleText.setText(device.getName());
        binding.deadlineText.setText("截止到" + DateUtils.formatTime(System.currentTimeMillis(),"yyyy- MM- dd"));//截止日期
        setSupportActionBar(binding.toolbarBinding.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hidden until buildMonthChart has drawn the monthly bars.
        binding.unitText.setVisibility(View.GONE);

        // initDates needs the binding set above and must run before loadRecords, which reads
        // beginMillis.
        initDates();

        // The first load is monthly, so setupChart builds the month chart.
        request.setType("2");//1、按日 2、按月

        loadRecords();

    }

    @Override
    public void onRecordsLoaded(GetWaterRecordsResult result) {
        dismissLoading();
        waterRecords = result;
        // Error code "0" is success; any other code goes to ErrorHandler and leaves the chart
        // untouched.
        if (result.getErrcode().equals("0")) {

            int matchCount = 0;
            // Shows the usage of records in the current month; if several match, the last one's
            // value remains, and none shows "0.00".
            for (int i = 0; i < result.getWaters().size(); i++) {

                int m = Integer.valueOf(result.getWaters().get(i).getMonth());
                if (m == currentMonth) {
                    binding.valueText.setText(MoneyUtil.format(Float.parseFloat(result.getWaters().get(i).getUsed())));
                    matchCount++;
                }


            }

            if (matchCount == 0) {
                binding.valueText.setText("0.00");
            }

            // Redraws according to the request type, monthly after onCreate and daily after a bar
            // tap.
            setupChart();

        } else {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result.getErrmsg() : "", true,this);
        }
    }

    /**
     * Failed loads only hide the indicator and show the message; the chart and stored records stay
     * as they were.
     */
    @Override
    public void onRecordsError(String message) {
        dismissLoading();
        showToast(message);
    }

}
