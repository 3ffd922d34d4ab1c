/*
 * Shows a device's electricity use as a monthly bar chart over the rental contract period and,
 * when a month is tapped, a popup of that month's daily use. onCreate reads the device, initDates
 * derives the current date and the contract span, and initChart configures the chart and calls
 * buildTimePeriod, which fills xValues and timePeriod and sends a month-type request through the
 * presenter. The presenter answers through onHisDataSuccess or onHisDataError. A tap in
 * onValueSelected switches the shared request to day type, buildDayPeriod fills dayValues and the
 * period, and the day answer opens the popup.
 */
package braneto.com.sighome.sigapartment.module.devices;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import braneto.com.sighome.sigapartment.BaseActivity;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.RefreshChartBinding;
import braneto.com.sighome.sigapartment.callback.AmmeterHistoryView;
import braneto.com.sighome.sigapartment.chart.AxisMonthFormatter;
import braneto.com.sighome.sigapartment.chart.DecimalAxisFormatter;
import braneto.com.sighome.sigapartment.chart.ThresholdValueFormatter;
import braneto.com.sighome.sigapartment.helper.StatusBarHelper;
import braneto.com.sighome.sigapartment.http.ErrorHandler;
import braneto.com.sighome.sigapartment.http.model.entity.request.AmmeterHisDataRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.AmmeterHisDataResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.module.devices.chart.DayRecordsPopup;
import braneto.com.sighome.sigapartment.api.AmmeterHisDataCallback;
import braneto.com.sighome.sigapartment.presenter.impl.AmmeterHistoryPresenter;
import braneto.com.sighome.sigapartment.util.DateUtils;
import braneto.com.sighome.sigapartment.util.MoneyUtil;

/**
 * 用电记录
 */

public class AmmeterActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate,
        OnChartValueSelectedListener,
        AmmeterHistoryView {
    private RefreshChartBinding binding;
    /**
     * Device passed in the intent; its deviceid goes into each request and its name titles the
     * toolbar.
     */
    private DevicesListResult.ApartmentsBean.DevicesBean device;
    private AmmeterHisDataCallback presenter;
    /**
     * One request object is reused: month requests use type "2", day requests type "1", and
     * requestData attaches timePeriod before each send.
     */
    private AmmeterHisDataRequest hisRequest = new AmmeterHisDataRequest();
    /**
     * Begin and end times shared by both request kinds, as whole seconds in strings;
     * buildTimePeriod and buildDayPeriod overwrite them before each send.
     */
    private AmmeterHisDataRequest.TimePeriodBean timePeriod = new AmmeterHisDataRequest.TimePeriodBean();
    private Calendar yearEnd, yearStart, firstDayOfMonth;
    private int currentYear, currentMonth, currentDay, countdown, lastDayOfMonth, startYear,
            startMonth, startDay, selectedMonth;
    private long startMillis, endMillis, monthsSpan, daysSpan;
    private Date endDate, startDate, nowDate;
    private String periodType, nowPeriodType;
    /**
     * Bar x positions: xValues holds the month numbers of real months (values past 12 mean months
     * of the current year), dayValues the day numbers of the selected month, and paddedXValues the
     * six-bar row used when fewer than six months exist.
     */
    private int[] xValues = {0}, dayValues = {0}, paddedXValues = {0};
    float totalUsage = 0, monthTotal = 0;
    private float selectedValue;
    ArrayList<BarEntry> barEntries = new ArrayList<>();
    ArrayList<BarEntry> dayEntries = new ArrayList<>();
    private DayRecordsPopup popupWindow;
    private String unit = "度";
    /**
     * Visible x range of the chart being drawn, shared between the month chart's label formatter
     * and the day popup.
     */
    private float axisMin, axisMax;
    /**
     * Latest response; the fill loops check it for null or an empty allpowers list and fall back
     * to zero bars.
     */
    private AmmeterHisDataResult lastResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ammeter);

        // The extra must hold a device, because its name is read two lines below.
        device = (DevicesListResult.ApartmentsBean.DevicesBean) getIntent().getSerializableExtra("extra_gateban");
        binding.toolbar.toolbar.setTitle("");
        binding.toolbar.title.setText(device.getName());

        setSupportActionBar(binding.toolbar.toolbar);
        StatusBarHelper.apply(this);
        binding.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        // The hint stays hidden until the first month chart is drawn.
        binding.tvHint.setVisibility(View.GONE);
        // Must run before initChart: buildTimePeriod reads periodType, nowPeriodType, the start
        // fields and monthsSpan set here.
        initDates();
        // The presenter and the month type are set before initChart because initChart calls
        // buildTimePeriod, which ends in requestData and presenter.send.
        presenter = new AmmeterHistoryPresenter(this);
        hisRequest.setType("2");//type=2 为月 type=1为天
        initChart();
    }

    /**
     * 显示某月每日用电量弹窗
     *
     * @param data    数据源
     * @param unit    图例名称
     * @param minimum x轴最小值
     * @param maximum x轴最大值
     */
    private void showBarPopup(ArrayList<BarEntry> data, String unit, float minimum, float maximum) {
        axisMin = minimum;
        axisMax = maximum;
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        popupWindow = new DayRecordsPopup(this, dismissListener, data, unit, minimum, maximum, this.unit);
        // The popup takes half of the display height.
        popupWindow.setHeight(height / 2);
        // A selected month later than the current month can only come from last year's bars, so
        // the heading uses currentYear - 1; for example, in March a tap on month 7 gives last
        // year's July.
        popupWindow.setSum(selectedMonth > currentMonth ? (currentYear - 1) +
                "年" + selectedMonth + "月用电总量（度）" : currentYear + "年" + selectedMonth +
                "月用电总量（度）");
        popupWindow.setValue(MoneyUtil.format(selectedValue));
        popupWindow.setTitle(selectedMonth + "月用电量详情");
        popupWindow.showAtLocation(findViewById(R.id.layout),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity to 70% opacity behind the popup; dismissPopup restores full opacity
        // when the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    /**
     * Fills the current year, month and day, reads the contract begin and end times from
     * BaseApplication, classifies the contract length and the time elapsed so far as interval
     * texts, writes the price, date and total-label texts, and finally derives monthsSpan and
     * daysSpan from the contract start to now.
     */
    private void initDates() {
        firstDayOfMonth = Calendar.getInstance();
        firstDayOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        // getTime forces the Calendar to recompute its fields after set; the returned value is
        // discarded.
        firstDayOfMonth.getTime();
        Calendar currentDate = Calendar.getInstance();
        currentYear = currentDate.get(Calendar.YEAR);
        currentMonth = currentDate.get(Calendar.MONTH) + 1;// 注意此处，如果不加1的话计算机会把当前月的前一个月
        currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
        yearStart = Calendar.getInstance();
        // clear followed by setting YEAR leaves January 1 at midnight of the current year.
        yearStart.clear();
        yearStart.set(Calendar.YEAR, currentYear);
        yearStart.getTime();
        yearEnd = Calendar.getInstance();
        yearEnd.clear();
        yearEnd.set(Calendar.YEAR, currentYear);
        // roll steps back one day within the year without changing YEAR, so January 1 becomes
        // December 31 of the same year.
        yearEnd.roll(Calendar.DAY_OF_YEAR, -1);
        yearEnd.getTime();
        try {
            // Both contract times arrive as text; if either fails to parse, control jumps to the
            // fallback below and every label in this block is skipped.
            startMillis = DateUtils.parseDate(BaseApplication.getInstance().getContractBeginTime()).getTime();
            endMillis = DateUtils.parseDate(BaseApplication.getInstance().getContractEndTime()).getTime();
            startDate = new Date(startMillis);
            endDate = new Date(endMillis);
            // The branches below and in buildTimePeriod match the unit words 年, 月 and 天 in these
            // texts; the 月 branch first excludes 年, so any text containing 年 goes to the year
            // branch.
            periodType = DateUtils.describeInterval(startDate, endDate);
            currentDate.setTime(startDate);
            startYear = currentDate.get(Calendar.YEAR);
            startMonth = currentDate.get(Calendar.MONTH) + 1;
            startDay = currentDate.get(Calendar.DAY_OF_MONTH);
            nowDate = new Date(System.currentTimeMillis());
            // Time elapsed so far, rather than the full contract length, decides whether the chart
            // shows the last 12 months or only the months since the start.
            nowPeriodType = DateUtils.describeInterval(startDate, nowDate);
            // The price text is parsed as a float, so BaseApplication must hold a numeric price.
            binding.tvTime.setText("电费："
                    + MoneyUtil.format(Float.parseFloat(BaseApplication.getInstance().getEleUnitPrice())) + "元/度");
            binding.tvDay.setText("截止到" + DateUtils.formatTime(System.currentTimeMillis(), "yyyy-" +
                    " MM- dd"));
            if (periodType.contains("月") && !periodType.contains("年")) {
                binding.tvWeek.setText(startYear + "年" + startMonth + "月至当前用电总量（度）");
            } else if (periodType.contains("年")) {
                // The contract is longer than a year but began less than a year ago, so the label
                // still starts at the contract's start month.
                if (!nowPeriodType.contains("年")) {
                    binding.tvWeek.setText(startYear + "年" + startMonth + "月至当前用电总量（度）");
                } else {
                    // When the start is over a year ago, the label begins one month after the
                    // current month of last year. For example, now 2024-03 gives "2023年4月", and
                    // December gives January of this year.
                    binding.tvWeek.setText(currentMonth == 12 ? currentYear + "年1月至当前用电总量（度）" :
                            currentYear - 1 + "年" + (currentMonth + 1) + "月至当前用电总量（度）");
                }
            } else if (periodType.contains("天")) {
                binding.tvWeek.setText(startYear + "年" + startMonth + "月至当前用电总量（度）");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // Without a readable period the screen falls back to the current day only.
            startMillis = System.currentTimeMillis();
            endMillis = startMillis;
            startDate = new Date(startMillis);
            endDate = startDate;
            nowDate = startDate;
            startYear = currentYear;
            startMonth = currentMonth;
            startDay = currentDay;
            periodType = "天";
            nowPeriodType = "天";
        }

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startDate);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(DateUtils.toDateFromMillis(System.currentTimeMillis() + ""));
        // Month count from the contract start to now, built from the year and month differences. A
        // value of 0 means the contract began this month; buildTimePeriod and buildDayPeriod size
        // their arrays from it.
        monthsSpan = DateUtils.fieldDiff(startCalendar, endCalendar, Calendar.YEAR) * 12L +
                DateUtils.fieldDiff(startCalendar, endCalendar, Calendar.MONTH);
        // Whole days since the start: integer division by 86,400,000 ms drops any part day, so 36
        // hours gives 1.
        daysSpan = (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / (24 * 60 * 60 *
                1000);
    }

    /**
     * Shows the loading indicator, attaches the device and the current timePeriod, and sends. The
     * answer arrives in onHisDataSuccess or onHisDataError, and both hide the indicator.
     */
    private void requestData() {
        showLoading("", true);
        hisRequest.setDeviceid(device.getDeviceid());
        hisRequest.setTime_period(timePeriod);
        presenter.send(hisRequest);
    }

    /**
     * Configures the bar chart, the left axis and the legend, then triggers the first month
     * request through buildTimePeriod.
     */
    private void initChart() {
        binding.chart.setOnChartValueSelectedListener(this);
        binding.chart.setDrawBarShadow(false);
        binding.chart.setDrawValueAboveBar(true);
        binding.chart.setDescription("");
        //设置缩小和放大
        binding.chart.setScaleEnabled(true);
        //设置触摸移动可用
        binding.chart.setTouchEnabled(true);
        //设置拖动可用
        binding.chart.setDragEnabled(true);
        //去掉下方描述
        binding.chart.setDescription("");
        //X轴和Y轴不能同时缩放
        binding.chart.setPinchZoom(false);
        // 绘制柱状阴影
        binding.chart.setDrawBarShadow(true);
        //设置背景是否网格背景， 默认为false
        binding.chart.setDrawGridBackground(true);

        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.bar_squared);
        binding.chart.setmBackgroundRes(bmp);
        /**
         * 设置Y轴
         */
        DecimalAxisFormatter formatter = new DecimalAxisFormatter();
        YAxis leftAxis = binding.chart.getAxisLeft();
        // Five left-axis labels, not forced; the axis starts at 0 and leaves 15% headroom above
        // the tallest bar.
        leftAxis.setLabelCount(5, false);
        leftAxis.setValueFormatter(formatter);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15.0f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        // Only the left axis is shown.
        binding.chart.getAxisRight().setEnabled(false);
        Legend l = binding.chart.getLegend();
        l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
        l.setForm(Legend.LegendForm.SQUARE);
        //设置图例文字大小
        l.setTextSize(11f);

        buildTimePeriod();
        // Initial visible window of 4 to 7 x units; onHisDataSuccess widens it to 7 to 9 once
        // month data arrives.
        binding.chart.setVisibleXRangeMaximum(7);
        binding.chart.setVisibleXRangeMinimum(4);
    }

    /**
     * Chooses the months shown as bars and the request window from periodType, then sends the
     * month request. In every branch the end time is now, in seconds.
     */
    private void buildTimePeriod() {
        // Contract counted in days: one bar at the start month, with a window from the contract
        // start to now.
        if (periodType.contains("天")) {
            xValues = new int[1];
            xValues[0] = startMonth;
            timePeriod.setBegin_time(String.valueOf(startMillis / 1000L));
            timePeriod.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000L));
        } else if (periodType.contains("月") && !periodType.contains("年")) {//不足一年
            // One bar per month from the start to now inclusive; a monthsSpan of 0 still yields
            // one bar.
            xValues = new int[monthsSpan == 0 ? 1 : (int) monthsSpan + 1];
            if (currentYear != startYear) {//跨年,取出当前开始月至当前月
                for (int i = 0; i <= monthsSpan; i++) {
                    // Month numbers keep counting past 12 instead of wrapping. A November start
                    // with monthsSpan 3 gives 11, 12, 13 and 14, and onValueSelected later maps 13
                    // and 14 back to 1 and 2.
                    xValues[i] = startMonth + i;
                }
            } else if (currentYear == startYear) {//在当年
                //当前月开始倒退月份获取月份相应值
                countdown = (int) monthsSpan;
                for (int i = 0; i <= monthsSpan; i++) {
                    // Offsets run from monthsSpan down to 0, so the bars go from the oldest month
                    // to the current one.
                    xValues[i] = DateUtils.getMonthBefore(countdown);
                    countdown--;
                }
            }
            timePeriod.setBegin_time(String.valueOf(startMillis / 1000L));
            timePeriod.setEnd_time(String.valueOf((System.currentTimeMillis()) / 1000L));
        } else if (periodType.contains("年")) {//跨年
            Calendar startCalendar = Calendar.getInstance();
            Calendar nowCalendar = Calendar.getInstance();
            startCalendar.setTime(startDate);
            nowCalendar.setTime(nowDate);
            // Months elapsed from the start to nowDate; this sizes the bar row when less than a
            // year has passed.
            long currentSpan = DateUtils.fieldDiff(startCalendar, nowCalendar, Calendar.YEAR) * 12L +
                    DateUtils.fieldDiff(startCalendar, nowCalendar, Calendar.MONTH);

            if (nowPeriodType.contains("年")) {
                // A year or more has passed, so the chart shows the last 12 months, starting after
                // the current month. In March this gives 4 to 15, where 13 to 15 stand for January
                // to March of this year.
                xValues = new int[12];
                countdown = xValues.length - 1;
                for (int i = 0; i < 12; i++) {
                    xValues[i] = currentMonth + i + 1;
                    countdown--;
                }
                try {
                    // The window begins a year back, in line with the bar row and the total label
                    // set in initDates. If parsing fails, begin_time keeps its previous value.
                    timePeriod.setBegin_time(String.valueOf(DateUtils.parseDateToSeconds(DateUtils.getMonthStartDate
                            (currentYear - 1,
                                    currentMonth))));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Less than a year has elapsed on a longer contract: bars run from the start month
                // for currentSpan + 1 months, so a start month of 5 with currentSpan 3 gives 5, 6,
                // 7 and 8.
                xValues = new int[(int) currentSpan + 1];
                countdown = xValues.length - 1;
                for (int i = 0; i < xValues.length; i++) {
                    xValues[i] = startMonth + i;
                    countdown--;
                }
                timePeriod.setBegin_time(String.valueOf(startMillis / 1000L));
            }
            timePeriod.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000));
        }
        // Sends with the type still "2", as set in onCreate.
        requestData();
    }

    /**
     * Fills dayValues and timePeriod for selectedMonth, which onValueSelected has already brought
     * into 1 to 12, then sends the day request. The four cases are a contract that began this
     * month, the start month when the contract began last month, any other past month, and the
     * current month of a longer contract.
     */
    private void buildDayPeriod() throws ParseException {
        if (monthsSpan == 0 && selectedMonth == currentMonth) {//同一个月
            // Bars from the start day to today: daysSpan + 1 entries, with getDayBefore offsets
            // running from daysSpan down to 0.
            dayValues = new int[(int) daysSpan + 1];
            countdown = (int) daysSpan + 1;
            for (int i = 0; i < dayValues.length; i++) {
                dayValues[i] = DateUtils.getDayBefore(countdown - 1);
                countdown--;
            }
            timePeriod.setBegin_time(String.valueOf(DateUtils.toTimestamp(startDate).getTime() / 1000L));
            timePeriod.setEnd_time(String.valueOf((System.currentTimeMillis()) / 1000L));
        } else if (monthsSpan == 1 && selectedMonth != currentMonth) {//相差一个月
            // java.util.Date treats day 0 as the last day of the previous month and takes a
            // zero-based month, so (year, m, 0) lands on the last day of the 1-based month m.
            Date lastDate;
            if (currentMonth == 1) {
                lastDate = new Date(currentYear - 1, 12, 0);
            } else {
                lastDate = new Date(currentYear, startMonth, 0);
            }

            lastDayOfMonth = lastDate.getDate();
            // Days from the start day to the month end; a start day of 20 in a 31-day month gives
            // 12 bars, 20 to 31.
            dayValues = new int[lastDayOfMonth - startDay + 1];
            countdown = dayValues.length - 1;
            for (int i = 0; i < dayValues.length; i++) {
                dayValues[i] = lastDayOfMonth - countdown;
                countdown--;
            }
            timePeriod.setBegin_time(String.valueOf(DateUtils.toTimestamp(startDate).getTime() / 1000L));
            // The window ends at the end of the start month.
            timePeriod.setEnd_time(String.valueOf(DateUtils.parseDateToSeconds(DateUtils.getMonthEndDate
                    (startYear, startMonth - 1))));
        } else if (selectedMonth != currentMonth) {
            if (selectedMonth != currentMonth) {
                // A month later than the current one belongs to last year's bars, so its length
                // and window use currentYear - 1; in March, a tap on 7 asks for last July.
                if (selectedMonth > currentMonth) {
                    Date date = new Date(currentYear - 1, selectedMonth, 0);
                    lastDayOfMonth = date.getDate();
                    timePeriod.setBegin_time(String.valueOf(DateUtils.parseDateToSeconds(DateUtils
                            .getMonthStartDate
                                    (currentYear - 1, selectedMonth - 1))));
                    timePeriod.setEnd_time(String.valueOf(DateUtils.parseDateToSeconds(DateUtils
                            .getMonthEndDate
                                    (currentYear - 1, selectedMonth - 1))));
                } else {
                    Date date = new Date(currentYear, selectedMonth, 0);
                    lastDayOfMonth = date.getDate();
                    timePeriod.setBegin_time(String.valueOf(DateUtils.parseDateToSeconds(DateUtils
                            .getMonthStartDate
                                    (currentYear, selectedMonth - 1))));
                    timePeriod.setEnd_time(String.valueOf(DateUtils.parseDateToSeconds(DateUtils
                            .getMonthEndDate
                                    (currentYear, selectedMonth - 1))));
                }
                // Whole month: one bar per day, from 1 to lastDayOfMonth.
                dayValues = new int[lastDayOfMonth];

                for (int i = 0; i < lastDayOfMonth; i++) {
                    dayValues[i] = i + 1;
                }
            }

        } else {
            // Current month of a longer contract: days 1 to today, with a window from the month
            // start to now.
            dayValues = new int[currentDay];
            for (int i = 0; i < currentDay; i++) {
                dayValues[i] = i + 1;
            }
            timePeriod.setBegin_time(String.valueOf(DateUtils.parseDateToSeconds(DateUtils
                    .getMonthStartDate
                            (currentYear, currentMonth - 1))));
            timePeriod.setEnd_time(String.valueOf(System.currentTimeMillis() / 1000L));
        }
        requestData();
    }

    /**
     * Runs whenever the popup closes, including outside taps, and undoes the dimming from
     * showBarPopup.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow
            .OnDismissListener() {
        @Override
        public void onDismiss() {
            dismissPopup();
        }
    };

    private void dismissPopup() {
        popupWindow.dismiss();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh only hides the loading indicator; no data is reloaded.
        dismissLoading();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false tells the refresh layout there is nothing more to load.
        return false;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // The bar's x is a month number, possibly above 12, and its y is the month's usage shown
        // in the popup heading.
        selectedMonth = (int) e.getX();
        selectedValue = e.getY();
        // Counts matches of the tapped x in xValues. Padding bars added to short rows are not in
        // xValues, so tapping one sends nothing.
        int lastSelected = 0;
        //判断选中值是否在x轴对应的值中
        for (int i = 0; i < xValues.length; i++) {
            if (selectedMonth == xValues[i]) {
                ++lastSelected;
            }
        }
        //若选中值在x轴对应的值中则请求
        if (lastSelected != 0) {
            // Bar values past 12 continue into the current year.
            if (selectedMonth > 12) {
                selectedMonth -= 12;
            }
            // Switches the shared request to day type; onHisDataSuccess branches on this type.
            hisRequest.setType("1");
            try {
                buildDayPeriod();
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Draws the month chart or the day popup depending on the type set on hisRequest. An errcode
     * of "0" means success; any other code goes to ErrorHandler with the message, or an empty text
     * when there is none.
     */
    @Override
    public void onHisDataSuccess(AmmeterHisDataResult result) {
        dismissLoading();
        lastResult = result;
        if (result.getErrcode().equals("0")) {
            if (hisRequest.getType().equals("2")) {//月类型
                // The big total shows the last allpowers entry, or 0.00 when the list is empty.
                binding.tvYear.setText(result.getAllpowers().size() == 0 ? "0.00" :
                        MoneyUtil.format(Float.parseFloat(result.getAllpowers().get
                        (result.getAllpowers().size() - 1))));
                // The axis spans from one unit before the first month to one unit past the last
                // bar, padding included. For xValues {5, 6}, padding adds four bars up to 10, so
                // the axis runs from 4 to 11.
                binding.chart.getXAxis().setAxisMinimum(xValues[0] - 1);
                binding.chart.getXAxis().setAxisMaximum(xValues[xValues.length - 1] + 1 +
                        Math.max(0, 6 - xValues.length));

                axisMin = (float) (xValues[0] - 1);
                axisMax = (float) (xValues[xValues.length - 1] + Math.max(0, 6 - xValues.length) + 1);

                binding.chart.setVisibleXRangeMinimum(7);
                binding.chart.setVisibleXRangeMaximum(9);

                String[] yValues = new String[xValues.length];
                // Fewer than six months: the row is padded to six bars that continue the month
                // numbers, so {5, 6} becomes 5 to 10, with the extra bars at zero.
                if (xValues.length < 6) {
                    paddedXValues = new int[6];
                    for (int i = 0; i < paddedXValues.length; i++) {
                        for (int j = 0; j < xValues.length; j++) {
                            if (i == j) {
                                paddedXValues[i] = xValues[j];
                            }
                        }
                        for (int j = xValues.length; j < paddedXValues.length; j++) {
                            if (i == j) {
                                paddedXValues[j] = xValues[xValues.length - 1] + (j + 1 - xValues
                                        .length);
                            }
                        }
                    }
                    String[] paddedYValues = new String[paddedXValues.length];
                    for (int i = 0; i < paddedXValues.length; i++) {
                        // Bar i takes allpowers entry i for real months and 0 for padding, so
                        // allpowers must hold at least as many entries as xValues.
                        for (int j = 0; j < xValues.length; j++) {
                            if (lastResult == null || lastResult.getAllpowers().size() == 0) {
                                paddedYValues[i] = String.valueOf(0);
                                binding.tvEmpty.setText("0.00");
                            } else if (i == j) {
                                paddedYValues[i] = result.getAllpowers().get(j);
                                // monthTotal feeds the tvEmpty text.
                                monthTotal += Float.parseFloat(paddedYValues[i]);
                                binding.tvEmpty.setText(MoneyUtil.format(monthTotal));
                                break;
                            } else {
                                paddedYValues[i] = String.valueOf(0);
                            }
                        }
                        barEntries.add(new BarEntry(paddedXValues[i], Float.parseFloat(paddedYValues
                                [i])));
                    }
                } else {
                    for (int i = 0; i < xValues.length; i++) {
                        if (lastResult == null || lastResult.getAllpowers().size() == 0) {
                            yValues[i] = String.valueOf(0);
                            binding.tvEmpty.setText("0.00");
                        } else
                            for (int j = 0; j < xValues.length; j++) {
                                if (i == j) {
                                    yValues[i] = result.getAllpowers().get(j);
                                    monthTotal += Float.parseFloat(yValues[i]);
                                    binding.tvEmpty.setText(MoneyUtil.format(monthTotal));
                                    break;
                                } else {
                                    yValues[i] = String.valueOf(0);
                                }
                            }
                        barEntries.add(new BarEntry(xValues[i], Float.parseFloat(yValues[i])));
                    }
                }
                // When the chart already has data, the values of its first data set are replaced;
                // otherwise the data set is built and styled here.
                if (binding.chart.getData() != null &&
                        binding.chart.getData().getDataSetCount() > 0) {
                    BarDataSet set = (BarDataSet) binding.chart.getData().getDataSetByIndex(0);
                    set.setValues(barEntries);
                    binding.chart.getData().notifyDataChanged();
                    binding.chart.notifyDataSetChanged();
                } else {
                    BarDataSet barDataSet = new BarDataSet(barEntries, "用电量");
                    barDataSet.setColors(new int[]{getResources().getColor(R.color.water_text)});
                    // A highlight alpha of 0 keeps tapped bars from changing colour.
                    barDataSet.setHighLightAlpha(0);
                    ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                    dataSets.add(barDataSet);
                    BarData barData = new BarData(dataSets);
                    barData.setValueTextSize(10f);
                    barData.setValueTextColor(getResources().getColor(R.color.water_text));
                    // The formatter gets the x of the last real month in both arms: the last
                    // element of xValues, or its copy at the same index in paddedXValues.
                    barData.setValueFormatter(xValues.length >= 6 ? new ThresholdValueFormatter(xValues[xValues
                            .length - 1]) : new ThresholdValueFormatter(paddedXValues[xValues.length - 1]));
                    //设置bar的宽度
                    barData.setBarWidth(0.65f);
                    binding.chart.setData(barData);
                    // Scrolls toward the right end so the latest months are in view.
                    binding.chart.moveViewToX(axisMax);
                }
                // The label formatter gets the same bounds as the axis.
                AxisMonthFormatter axisMonthFormatter = new AxisMonthFormatter(binding.chart,
                        axisMin, axisMax, true);
                XAxis xAxis = binding.chart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setDrawGridLines(false);
                xAxis.setGranularity(1f);
                xAxis.setLabelCount(5, false);
                xAxis.setValueFormatter(axisMonthFormatter);
                binding.tvHint.setVisibility(View.VISIBLE);
            } else {
                //若type不为月则为天
                String[] yValues = new String[dayValues.length];
                // Day entries and the total restart for each day response.
                dayEntries.clear();
                totalUsage = 0;
                for (int i = 0; i < dayValues.length; i++) {
                    for (int j = 0; j < dayValues.length; j++) {
                        if (lastResult == null || lastResult.getAllpowers().size() == 0) {
                            yValues[i] = String.valueOf(0);

                        } else if (i == j) {
                            // Day i takes allpowers entry i; a missing or empty response leaves
                            // every day at 0.
                            yValues[i] = result.getAllpowers().get(j);
                            break;

                        } else {
                            yValues[i] = String.valueOf(0);
                        }
                        totalUsage += Float.parseFloat(yValues[i]);
                    }
                    dayEntries.add(new BarEntry(dayValues[i], Float.parseFloat(yValues[i])));
                }
                // One spare day on each side, so days 1 to 31 give bounds of 0 to 32.
                axisMin = (float) dayValues[0] - 1;
                axisMax = (float) dayValues[dayValues.length - 1] + 1;
                showBarPopup(dayEntries, "用电量", axisMin, axisMax);
            }
        } else {
            ErrorHandler.handleError(result.getErrcode(), result.getErrmsg() != null ? result
                    .getErrmsg() : "", true, this);
        }
    }

    @Override
    public void onHisDataError(String message) {
        // The request failed: hides the indicator and shows the message as a toast.
        dismissLoading();
        showToast(message);
    }
}
