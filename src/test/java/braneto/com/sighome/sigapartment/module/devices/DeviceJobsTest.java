package braneto.com.sighome.sigapartment.module.devices;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.TenantLogin;
import braneto.com.sighome.sigapartment.binding.DoorLockLayoutBinding;
import braneto.com.sighome.sigapartment.http.model.entity.request.UpOpenRecordRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.GetVisitorsResult;
import braneto.com.sighome.sigapartment.module.devices.chart.DayRecordsPopup;
import braneto.com.sighome.sigapartment.presenter.impl.OpenRecordPresenter;
import braneto.com.sighome.sigapartment.widget.WholeEditText;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static braneto.com.sighome.sigapartment.module.devices.DeviceJobs.COLD_WATER;
import static braneto.com.sighome.sigapartment.module.devices.DeviceJobs.ELECTRICITY;
import static braneto.com.sighome.sigapartment.module.devices.DeviceJobs.LOCK;
import static braneto.com.sighome.sigapartment.module.devices.DeviceJobs.device;
import static braneto.com.sighome.sigapartment.module.devices.DeviceJobs.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Server side: the device list, the lock's detail screen,
 * visitor keys and open records, and the meters' history, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    /**
     * One server per test, closed in tearDown.
     */
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        // The reset comes first, so keys or devices left in static maps by an earlier test cannot
        // satisfy this test's waits.
        DeviceJobs.reset();
        server = AppServer.start();
        // Every test starts signed in; expiredSessionLogsOut then kills this session on the server
        // side.
        TenantLogin.signIn(TenantLogin.TENANT);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Returns the class name of the screen an intent starts; an intent without a component throws
     * here.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The apartment's devices load, and each opens the detail screen of its type. */
    @Test
    public void devicesOpenTheirScreenByType() {
        // Loads the list and waits until at least one apartment row exists.
        DeviesNewActivity list = DeviceJobs.deviceList();
        // Taps position LOCK (0) of apartment 0 and takes the intent that the list starts.
        Intent lock = DeviceJobs.tap(list, 0, LOCK);
        assertEquals(GateKeyDetailsActivity.class.getName(), started(lock));
        assertEquals("SL2D01A0000001", device(lock).getDeviceid());
        assertEquals(AmmeterActivity.class.getName(), started(DeviceJobs.tap(list, 0, ELECTRICITY)));
        assertEquals(WatermeterDetailActivity.class.getName(), started(DeviceJobs.tap(list, 0, COLD_WATER)));
        // The list also files each device in deviceMap under its MAC address.
        assertEquals("SL2D01A0000001", BaseApplication.deviceMap.get(device(lock).getMac()).getDeviceid());
    }

    /** With an expired session the list logs out with a notice. */
    @Test
    public void expiredSessionLogsOut() {
        // Expired before the list is built, so the list's first request already meets the dead
        // session.
        server.store.expireSessions();
        Robolectric.buildActivity(DeviesNewActivity.class).setup();
        // Logging out empties the stored session id, which ends the wait.
        waitFor("logged out", () -> BaseApplication.getInstance().getSessionId().isEmpty());
        assertEquals("登录已失效，请重新登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        // Logging out also clears the cached keys and devices.
        assertTrue(BaseApplication.keyListMap.isEmpty() && BaseApplication.deviceMap.isEmpty());
    }

    /** Status, battery and version from the server; the auto-open switch is stored there. */
    @Test
    public void lockDetailShowsStatusAndStoresAutoOpen() {
        // lockIntent opens a fresh device list and taps the lock, so the detail screen gets the
        // device as the list hands it over.
        GateKeyDetailsActivity detail = Robolectric.buildActivity(GateKeyDetailsActivity.class, DeviceJobs.lockIntent()).setup().get();
        DoorLockLayoutBinding binding = TenantLogin.binding(detail);
        // Status arrives from the server after setup; the test waits for the version text and then
        // reads the battery and version.
        waitFor("lock status", () -> binding.versionText.getText().length() > 0);
        assertEquals("电量86%", binding.batteryText.getText().toString());
        assertEquals("门锁版本号：1.0.3", binding.versionText.getText().toString());
        // The screen also downloads the lock's key into keyListMap under the device id.
        waitFor("key", () -> BaseApplication.keyListMap.containsKey("SL2D01A0000001"));

        // The switch's click sends the setting to the server.
        binding.autoSwitch.performClick();
        // Each poll opens a new device list, so the value read is the one the server stored, not
        // the screen's local copy.
        waitFor("auto-open stored", () -> "1".equals(device(DeviceJobs.lockIntent()).getIs_auto_open()));
    }

    /** A network lock opens remotely through the server. */
    @Test
    public void networkLockOpensRemotely() {
        Intent intent = DeviceJobs.lockIntent();
        // Changing the product id on the intent's device before the screen is built makes the
        // screen treat the lock as a network lock.
        device(intent).setProductid("SL2D04");
        GateKeyDetailsActivity detail = Robolectric.buildActivity(GateKeyDetailsActivity.class, intent).setup().get();
        DoorLockLayoutBinding binding = TenantLogin.binding(detail);
        waitFor("key", () -> BaseApplication.keyListMap.containsKey("SL2D01A0000001"));
        // For a network lock, the manual-open button carries the remote-open label.
        assertEquals(detail.getString(R.string.str_remote_open), binding.manualRadio.getText().toString());

        // Tapping the circle opens the lock through the server; the resulting hud message is
        // polled through DeviceJobs.hud.
        binding.circleImage.performClick();
        waitFor("remote open", () -> "开门成功".equals(DeviceJobs.hud()));
        DeviceJobs.menu(detail, R.id.action_open_record);
        // The records screen is built from the intent that the menu entry started.
        OpenRecordActivity records = Robolectric.buildActivity(OpenRecordActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Reflection returns the screen's own list object, so the wait sees entries as the screen
        // adds them.
        List<GateOpenRecordsResult.OpenRecordsBean> loaded = DeviceJobs.field(records, "records");
        waitFor("records", () -> !loaded.isEmpty());
        // Records load newest first, so entry 0 is the remote open just made, shown as a
        // successful network open.
        assertEquals("网络开门   成功", loaded.get(0).toString());
    }

    /** Change-battery help by product, the Bluetooth/NB mode choice, and the signal threshold. */
    @Test
    public void lockSettingsScreens() {
        Intent intent = DeviceJobs.lockIntent();
        GateKeyDetailsActivity detail = Robolectric.buildActivity(GateKeyDetailsActivity.class, intent).setup().get();
        DoorLockLayoutBinding binding = TenantLogin.binding(detail);
        // The change-battery link opens the help screen for this lock's product.
        binding.elecChangeText.performClick();
        ChangeElecActivity help = Robolectric.buildActivity(ChangeElecActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // For the seeded lock's product, the help screen shows the str_text_hint_1x hint.
        assertEquals(help.getString(R.string.str_text_hint_1x), ((TextView) help.findViewById(R.id.tv_text_hint)).getText().toString());

        DeviceJobs.menu(detail, R.id.action_change_rssi);
        Intent rssiIntent = shadowOf(detail).getNextStartedActivity();
        RssiActivity rssi = Robolectric.buildActivity(RssiActivity.class, rssiIntent).setup().get();
        ((android.widget.SeekBar) rssi.findViewById(R.id.sb_rssi)).setProgress(40);
        RssiActivity again = Robolectric.buildActivity(RssiActivity.class, rssiIntent).setup().get();
        assertEquals(40, ((android.widget.SeekBar) again.findViewById(R.id.sb_rssi)).getProgress());

        // A fresh lock intent, switched to product SL4D41, which isNetLock then reports as a
        // network lock.
        Intent nbLock = DeviceJobs.lockIntent();
        device(nbLock).setProductid("SL4D41");
        GateKeyDetailsActivity nb = Robolectric.buildActivity(GateKeyDetailsActivity.class, nbLock).setup().get();
        assertTrue(device(nbLock).isNetLock());
        ((DoorLockLayoutBinding) TenantLogin.binding(nb)).lockModeImage.performClick();
        NBModeChooseActivity mode = Robolectric.buildActivity(NBModeChooseActivity.class, shadowOf(nb).getNextStartedActivity()).setup().get();
        assertEquals("联网机制", ((TextView) mode.findViewById(R.id.tv_title)).getText().toString());
        // Choosing Bluetooth stores false in NBLOCK_MODE under the device id, and isNetLock
        // follows that entry, turning false for the same device.
        mode.findViewById(R.id.iv_blue).performClick();
        assertEquals(Boolean.FALSE, DevicesListResult.NBLOCK_MODE.get("SL2D01A0000001"));
        assertTrue(!device(nbLock).isNetLock());
    }

    /** A visitor key for a contact, its validity capped at 31 days; listed, then cancelled. */
    @Test
    public void visitorKeyIsSharedListedAndCancelled() throws Exception {
        GateKeyDetailsActivity detail = Robolectric.buildActivity(GateKeyDetailsActivity.class, DeviceJobs.lockIntent()).setup().get();
        // The share entry is used only once the lock's key has loaded.
        waitFor("key", () -> BaseApplication.keyListMap.containsKey("SL2D01A0000001"));
        DeviceJobs.menu(detail, R.id.action_share_key);
        ShareVisitorActivity share = Robolectric.buildActivity(ShareVisitorActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((WholeEditText) share.findViewById(R.id.et_phonenum)).setText("13800000002");
        ((WholeEditText) share.findViewById(R.id.et_username)).setText("Visitor Two");
        shadowOf(share).setCurrentFocus(share.findViewById(R.id.et_phonenum));
        // Opens the end-time dialog that pick drives.
        share.findViewById(R.id.tv_endtime).performClick();
        // Sixty days ahead, past the 31-day limit.
        pick(new Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000));
        assertEquals("钥匙有效时间最长为31天", TenantLogin.lastToast());
        // nowTimestamp is in seconds; multiplying by 1000 below gives milliseconds for Date.
        long now = DeviceJobs.<Long>field(share, "nowTimestamp");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The end time is clamped to now plus 31 × 24 × 3600 = 2,678,400 seconds and shown to the
        // minute.
        assertEquals(format.format(new Date((now + 31 * 24 * 3600) * 1000)), ((TextView) share.findViewById(R.id.tv_endtime)).getText().toString());
        share.findViewById(R.id.btn_share).performClick();
        // The success hud shows once the server accepts the share.
        waitFor("shared", () -> share.getString(R.string.str_show_success).equals(DeviceJobs.hud()));

        DeviceJobs.menu(detail, R.id.action_share_records);
        ShareRecordsActivity records = Robolectric.buildActivity(ShareRecordsActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        List<GetVisitorsResult.SharedListBean> shared = DeviceJobs.field(records, "sharedList");
        // Two keys: the one just shared and one the server already held.
        waitFor("shared keys", () -> shared.size() == 2);
        ListView list = (ListView) records.findViewById(R.id.key_list);
        // The row is located by phone; since phones keeps sharedList's order, the index is the
        // visitor's adapter position.
        View visitor = list.getAdapter().getView(phones(shared).indexOf("13800000002"), null, list);
        visitor.findViewById(R.id.btn_delete).performClick();
        // Confirming the delete dialog cancels the key on the server, which then drops it from the
        // same list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor("cancelled", () -> shared.size() == 1 && !phones(shared).contains("13800000002"));
    }

    /** A key is not shared to one's own phone nor with a bad phone number. */
    @Test
    public void shareRefusesOwnOrInvalidPhone() {
        Intent intent = DeviceJobs.lockIntent();
        // The share flag is set on the intent's device before ShareVisitorActivity is built
        // straight from that intent, without going through the menu.
        device(intent).setShare("1");
        ShareVisitorActivity share = Robolectric.buildActivity(ShareVisitorActivity.class, intent).setup().get();
        ((WholeEditText) share.findViewById(R.id.et_username)).setText("Me");
        ((WholeEditText) share.findViewById(R.id.et_phonenum)).setText(TenantLogin.TENANT);
        share.findViewById(R.id.btn_share).performClick();
        assertEquals("无法给自己分享蓝牙钥匙", TenantLogin.lastToast());
        ((WholeEditText) share.findViewById(R.id.et_phonenum)).setText("12345");
        share.findViewById(R.id.btn_share).performClick();
        assertEquals(share.getString(R.string.str_user_name_valid), TenantLogin.lastToast());
    }

    /**
     * Open records load newest first; the footer asks for the page after the last one's time,
     * so twenty opens in one second, at the end of the first page of twenty, are all shown once.
     */
    @Test
    public void openRecordsArePaged() {
        GateKeyDetailsActivity detail = Robolectric.buildActivity(GateKeyDetailsActivity.class, DeviceJobs.lockIntent()).setup().get();
        // Twenty uploads through the presenter, all with the same open_time and all successful.
        for (int i = 0; i < 20; i++) {
            UpOpenRecordRequest upload = new UpOpenRecordRequest();
            upload.setDeviceid("SL2D01A0000001");
            UpOpenRecordRequest.OpenRecordBean open = new UpOpenRecordRequest.OpenRecordBean();
            open.setOpen_time("1796150000");
            open.setSuccess("1");
            upload.setOpen_record(open);
            new OpenRecordPresenter().send(upload);
        }
        // The table already holds two records, so twenty uploads make 22.
        waitFor("uploads", () -> server.store.table("open_records").size() == 22);
        DeviceJobs.menu(detail, R.id.action_open_record);
        OpenRecordActivity records = Robolectric.buildActivity(OpenRecordActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        List<GateOpenRecordsResult.OpenRecordsBean> loaded = DeviceJobs.field(records, "records");
        waitFor("records", () -> loaded.size() >= 20);
        // The newest record comes first; its open_time is later than that of the uploads.
        assertEquals("1796190000", loaded.get(0).getOpen_time());
        // Entry 1 is one of the twenty uploads, shown as a successful App open.
        assertEquals("App开门   成功", loaded.get(1).toString());
        ListView list = (ListView) records.findViewById(R.id.lv_warnlist);
        // The footer is the screen's private view; a click on it asks for the next page.
        View footer = DeviceJobs.field(records, "footerView");
        // The adapter counts the footer, so count minus 1 is the footer's position.
        list.performItemClick(footer, list.getAdapter().getCount() - 1, 0);
        // After the second page, the last entry is the oldest record.
        waitFor("next page", () -> "1796100000".equals(loaded.get(loaded.size() - 1).getOpen_time()));
        list.performItemClick(footer, list.getAdapter().getCount() - 1, 0);
        // A third request finds nothing and shows the toast saying there are no more records.
        waitFor("last page", () -> "没有更多的开门记录".equals(TenantLogin.lastToast()));
        // 22 distinct record ids among 22 entries: every record is shown exactly once across the
        // pages.
        assertEquals(22, loaded.stream().map(GateOpenRecordsResult.OpenRecordsBean::getRecord_id).distinct().count());
        assertEquals(22, loaded.size());
    }

    /** The electricity meter's monthly chart, and a month's days in the popup. */
    @Test
    public void electricityHistoryByMonthAndDay() {
        AmmeterActivity meter = Robolectric.buildActivity(AmmeterActivity.class, DeviceJobs.tap(DeviceJobs.deviceList(), 0, ELECTRICITY)).setup().get();
        // The meter's private bar list, filled as the monthly history arrives.
        List<BarEntry> months = DeviceJobs.field(meter, "barEntries");
        waitFor("months", () -> !months.isEmpty());
        // Bars are found by x, the month number; month 11 has usage and month 9 has none.
        BarEntry november = bar(months, 11);
        assertTrue(november.getY() > 0 && bar(months, 9).getY() == 0);

        // October's days first: November's popup holds November's alone.
        meter.onValueSelected(bar(months, 10), new Highlight(10, bar(months, 10).getY(), 0));
        // popupWindow stays null until the first month is picked.
        waitFor("october", () -> DeviceJobs.field(meter, "popupWindow") != null);
        DayRecordsPopup october = DeviceJobs.field(meter, "popupWindow");
        meter.onValueSelected(november, new Highlight(11, november.getY(), 0));
        // Waits for a different popup object: picking November replaces October's popup rather
        // than reusing it.
        waitFor("days", () -> DeviceJobs.field(meter, "popupWindow") != october);
        DayRecordsPopup days = DeviceJobs.field(meter, "popupWindow");
        // The popup's own bars, one per day.
        List<BarEntry> daily = DeviceJobs.field(days, "entries");
        assertTrue(days.isShowing());
        // November has 30 days, so 30 bars.
        assertEquals(30, daily.size());
        // Day 1 of November reads 2.4, within 0.001.
        assertEquals(2.4f, bar(daily, 1).getY(), 0.001f);
    }

    /** The water meter's monthly chart, and a month's days in the popup. */
    @Test
    public void waterHistoryByMonthAndDay() {
        WatermeterDetailActivity meter = Robolectric.buildActivity(WatermeterDetailActivity.class, DeviceJobs.tap(DeviceJobs.deviceList(), 0, COLD_WATER)).setup().get();
        // waterRecords stays null until the monthly history arrives.
        waitFor("months", () -> DeviceJobs.field(meter, "waterRecords") != null);
        BarChart chart = (BarChart) meter.findViewById(R.id.chart);
        List<BarEntry> months = new ArrayList<>();
        // The bars are read from the chart's first data set, in index order.
        for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) months.add(chart.getData().getDataSetByIndex(0).getEntryForIndex(i));
        BarEntry october = bar(months, 10);
        assertTrue(october.getY() > 0);

        meter.onValueSelected(october, new Highlight(10, october.getY(), 0));
        // chartPopup stays null until a month is picked.
        waitFor("days", () -> DeviceJobs.field(meter, "chartPopup") != null);
        DayRecordsPopup days = DeviceJobs.field(meter, "chartPopup");
        List<BarEntry> daily = DeviceJobs.field(days, "entries");
        assertTrue(days.isShowing());
        // October has 31 days, so 31 bars; day 1 reads 0.21.
        assertEquals(31, daily.size());
        assertEquals(0.21f, bar(daily, 1).getY(), 0.001f);
    }

    /**
     * Returns the first bar whose x equals the given value exactly; if there is none, the error
     * lists every x=y pair so a mismatch shows what loaded.
     */
    private static BarEntry bar(List<BarEntry> bars, float x) {
        for (BarEntry bar : bars) if (bar.getX() == x) return bar;
        StringBuilder all = new StringBuilder();
        for (BarEntry bar : bars) all.append(bar.getX()).append('=').append(bar.getY()).append(' ');
        throw new AssertionError("no bar at " + x + " in " + all);
    }

    /**
     * Keeps the order of the given list, so indexOf in the result gives the same position as in
     * the list.
     */
    private static List<String> phones(List<GetVisitorsResult.SharedListBean> shared) {
        List<String> phones = new ArrayList<>();
        for (GetVisitorsResult.SharedListBean bean : shared) phones.add(bean.getPhone());
        return phones;
    }

    /** Sets the time picker dialog showing now to a date and confirms it. */
    private static void pick(Date date) {
        Calendar at = Calendar.getInstance();
        at.setTime(date);
        List<View> views = new ArrayList<>();
        // Gathers the latest dialog's views in depth-first order.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        View confirm = null;
        for (View v : views) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
            else if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) confirm = v;
        }
        // The first three NumberPickers in that order are taken as year, month and day.
        wheels.get(0).setValue(at.get(Calendar.YEAR));
        // Calendar counts months from 0 and the wheel from 1, so January becomes 0 + 1 = 1.
        wheels.get(1).setValue(at.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(at.get(Calendar.DAY_OF_MONTH));
        // confirm is the view carrying the confirm label; if no view carried it, confirm stays
        // null and this click throws.
        confirm.performClick();
    }

    private static void collect(View view, List<View> into) {
        into.add(view);
        // Does not descend into a NumberPicker, so its inner views are not collected separately.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
