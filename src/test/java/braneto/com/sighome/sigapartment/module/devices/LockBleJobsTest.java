package braneto.com.sighome.sigapartment.module.devices;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.content.Intent;
import android.widget.GridView;

import java.util.ArrayList;

import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BleJobSupport;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.module.codekeyshare.CodeKeyModifyActivity;
import braneto.com.sighome.sigapartment.widget.SwitchButton;
import braneto.com.sighome.sigapartment.widget.WholeEditText;
import braneto.com.sighome.sigapartment.http.model.entity.request.GateOpenRecordsRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.GateOpenRecordsResult;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import standin.lock.LockStandIn;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.module.devices.DeviceJobs.CODE_LOCK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock jobs of the device list and the lock screen, against the server and lock stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class LockBleJobsTest {
    private AppServer server;
    private BleJobSupport ble;
    private LockStandIn lock;
    /** The sounds the app has loaded. */
    private final List<DataSource> sounds = new ArrayList<DataSource>();

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        ble = new BleJobSupport();
        lock = LockStandIn.seeded();
        // Records every data source handed to the media player and reports it as lasting 500 ms,
        // so sounds load without real files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    @After
    public void tearDown() {
        server.close();
        // The app's database helper is closed along with the server.
        BaseApplication.devOpenHelper.close();
    }

    /**
     * Fetches the seeded lock's records straight from the server, signed like the app's own
     * requests; open_time "0" asks from the start, and toBlocking().single() blocks until the one
     * response arrives.
     */
    private static List<GateOpenRecordsResult.OpenRecordsBean> serverRecords() {
        GateOpenRecordsRequest request = new GateOpenRecordsRequest();
        request.setDeviceid(LockStandIn.SEED_DEVICE_ID);
        request.setOpen_time("0");
        return new PortkeyModelImpl().getGateOpenRecords(RequestSigner.sign(request), request).toBlocking().single()
                .getOpen_records();
    }

    @Test
    public void opensFromTheDeviceList() {
        // Built directly here, without going through ble.deviceList.
        DeviesNewActivity list = Robolectric.buildActivity(DeviesNewActivity.class).setup().get();
        ble.runUntil("the device list", () -> BleJobSupport.openButton(list) != null);
        // No key yet: the tap downloads the keys.
        BleJobSupport.openButton(list).performClick();
        ble.runUntil("the keys", () -> BaseApplication.keyListMap.containsKey(LockStandIn.SEED_DEVICE_ID));
        // The count before the open, so the check below looks for exactly one new record.
        int before = serverRecords().size();

        // With the key now cached, the second tap opens over Bluetooth.
        BleJobSupport.openButton(list).performClick();
        ble.runUntil("the open", () -> lock.getOpens() == 1);
        // The app uploads the open afterwards; the newest record, entry 0, is a successful
        // Bluetooth-key open.
        ble.runUntil("the open record", () -> serverRecords().size() == before + 1);
        assertEquals("1", serverRecords().get(0).getSuccess());
        assertEquals(GateOpenRecordsResult.OpenRecordsBean.OPEN_TYPE_BLEKEY, serverRecords().get(0).getOpen_type());
        // The button shows the lock open.
        assertEquals(R.mipmap.icon_btn_on, shadowOf(((android.widget.ImageView) BleJobSupport.openButton(list)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void reportsALockThatDoesNotAnswerThenOpensItBackInRange() {
        // Switched off before the list loads, so the lock does not answer the open below.
        lock.switchOff();
        DeviesNewActivity list = ble.deviceList();
        BleJobSupport.openButton(list).performClick();
        ble.runUntil("the keys", () -> BaseApplication.keyListMap.containsKey(LockStandIn.SEED_DEVICE_ID));
        int before = serverRecords().size();

        BleJobSupport.openButton(list).performClick();
        // The failure shows up as the connect-failed toast.
        ble.runUntil("the failure", () -> "连接设备失败".equals(BleJobSupport.toast()));
        // No answer is no open: nothing is recorded, and the button shows the lock closed.
        assertEquals(before, serverRecords().size());
        assertEquals(R.mipmap.icon_btn_off,
                shadowOf(((android.widget.ImageView) BleJobSupport.openButton(list)).getDrawable()).getCreatedFromResId());

        // Back in range, the lock answers the SDK's reconnect on its old link.
        lock.switchOn();
        BleJobSupport.openButton(list).performClick();
        ble.runUntil("the open", () -> lock.getOpens() == 1);
    }

    @Test
    public void opensFromTheLockScreenAndIsRefusedAKeyItDoesNotHold() {
        // Opens the seeded lock's detail screen.
        GateKeyDetailsActivity screen = ble.lockScreen();
        int before = serverRecords().size();
        // The circle opens the lock over Bluetooth; the wait ends when the record has been
        // uploaded.
        screen.findViewById(R.id.iv_circle).performClick();
        ble.runUntil("the open record", () -> serverRecords().size() == before + 1);
        assertEquals(1, lock.getOpens());
        assertEquals("1", serverRecords().get(0).getSuccess());
        // One sound loaded for the one open.
        assertEquals(1, sounds.size());
        // Advances the simulated clock 1000 ms before the next tap.
        ble.pass(1000);

        // Overwrites the Bluetooth key in the cached entry that the next open reads.
        BaseApplication.keyListMap.get(LockStandIn.SEED_DEVICE_ID).getKeys().setBle_key("0000000000000000");
        screen.findViewById(R.id.iv_circle).performClick();
        // The refusal is uploaded as a second record, one with success "0".
        ble.runUntil("the refusal", () -> serverRecords().size() == before + 2);
        assertTrue(serverRecords().stream().anyMatch(r -> "0".equals(r.getSuccess())));
        // The lock's open count stays at 1.
        assertEquals(1, lock.getOpens());
        assertTrue(BleJobSupport.toast().startsWith("开门失败！"));
    }

    @Test
    public void autoOpensInRangeAboveTheThreshold() {
        GateKeyDetailsActivity screen = ble.lockScreen();
        // A signal of -80 is too weak to trigger the auto-open.
        lock.setRssi(-80);
        ((SwitchButton) screen.findViewById(R.id.sb_auto)).setChecked(true);
        // Three simulated seconds at -80 bring no open.
        ble.pass(3000);
        assertEquals(0, lock.getOpens());
        // At -40 the auto-open happens.
        lock.setRssi(-40);
        ble.runUntil("the auto-open", () -> lock.getOpens() == 1);
    }

    @Test
    public void autoOpenGivesUpALinkTheLockNeverTakesAndOpensOnTheNextSighting() {
        GateKeyDetailsActivity screen = ble.lockScreen();
        // The lock is seen but takes no link, so the first connect never completes.
        ShadowBluetoothDevice device = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(LockStandIn.SEED_MAC));
        device.setGattConnectionInterceptor(gatt -> { });
        ((SwitchButton) screen.findViewById(R.id.sb_auto)).setChecked(true);
        // Three simulated seconds pass with the connect hanging; the lock is then switched on, and
        // the next sighting opens it.
        ble.pass(3000);
        lock.switchOn();
        ble.runUntil("the auto-open", () -> lock.getOpens() == 1);
    }

    /** The code lock's screen: its menu offers the time sync and the code key. */
    private GateKeyDetailsActivity codeLockScreen(int entry) {
        // Position CODE_LOCK (4) of the apartment, carrying the code lock's id.
        GateKeyDetailsActivity screen = ble.lockScreen(CODE_LOCK, LockStandIn.SEED_CODE_LOCK_ID);
        // The entry must be visible on this lock before a test taps it.
        assertEquals(View.VISIBLE, BleJobSupport.menuItem(screen, entry).getVisibility());
        return screen;
    }

    @Test
    public void syncsTheLockTime() {
        LockStandIn codeLock = LockStandIn.seededCodeLock();
        GateKeyDetailsActivity screen = codeLockScreen(R.id.action_syn_time);
        // The lock's clock is set to a fixed past value, so the sync has to move it.
        codeLock.setTime(1700000000);
        BleJobSupport.menuItem(screen, R.id.action_syn_time).performClick();
        // Counted as synced once the lock's time is within 60 seconds of the device clock, in
        // seconds.
        ble.runUntil("the time", () -> Math.abs(codeLock.getTime() - (int) (System.currentTimeMillis() / 1000)) < 60);
    }

    @Test
    public void setsTheCodeKey() {
        LockStandIn codeLock = LockStandIn.seededCodeLock();
        GateKeyDetailsActivity screen = codeLockScreen(R.id.action_codekey_modify);
        BleJobSupport.menuItem(screen, R.id.action_codekey_modify).performClick();
        // The code-key screen starts asynchronously; peekNextStartedActivity leaves the intent in
        // place for getNextStartedActivity below.
        ble.runUntil("the code key screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        CodeKeyModifyActivity modify = Robolectric.buildActivity(CodeKeyModifyActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Two simulated seconds pass before the code is typed.
        ble.pass(2000);
        ((WholeEditText) modify.findViewById(R.id.wet_pass)).setText("482913");
        modify.findViewById(R.id.btn_share).performClick();
        // Entry 1 of the lock's codeKeys holds the new code once it is set.
        ble.runUntil("the new code", () -> "482913".equals(codeLock.codeKeys.get(1)));
    }
}
