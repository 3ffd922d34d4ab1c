/*
 * Tests the lock's firmware updates over BLE against a seeded LockStandIn, with
 * ShadowArchiveInputStream installed for the whole class. updateScreen runs the lock screen's
 * version check, confirms its dialog, and can point the started intent's url at another firmware
 * file. It then starts the update and waits until the updating layout is hidden. Three tests
 * differ only in that file and check what the lock received. With no file the lock gets one image
 * of IMAGE_SIZE bytes, with a tar the master and lock images arrive in turn, and with a zip it
 * goes through DFU. The fourth test builds UpdateHardwareVersionActivity directly, running the
 * update through the app's BluetoothService.
 */
package braneto.com.sighome.sigapartment.module.ota;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BleJobSupport;
import org.robolectric.RobolectricTestRunner;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.module.devices.GateKeyDetailsActivity;
import braneto.com.sighome.sigapartment.widget.DonutProgress;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import standin.dfu.ShadowArchiveInputStream;
import standin.lock.LockStandIn;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock's firmware updates: from the lock screen's version check through MasterUpdateActivity
 * (the lock SDK), and through UpdateHardwareVersionActivity and the app's own BluetoothService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowArchiveInputStream.class)
public class FirmwareBleJobsTest {
    /**
     * Byte length the lock should receive from the default firmware; the first and last tests
     * check the lock's image against it.
     */
    private static final int IMAGE_SIZE = 8192;
    private AppServer server;
    private BleJobSupport ble;
    private LockStandIn lock;
    /**
     * Kept from updateScreen so the first test can tap the lock screen again after the update.
     */
    private GateKeyDetailsActivity screen;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        ble = new BleJobSupport();
        lock = LockStandIn.seeded();
    }

    @After
    public void tearDown() {
        server.close();
        BaseApplication.devOpenHelper.close();
    }

    /** MasterUpdateActivity as the lock screen's version check opens it, with the given firmware file if any. */
    private MasterUpdateActivity updateScreen(String firmware) {
        ble.realTime();
        screen = ble.lockScreen();
        BleJobSupport.menuItem(screen, R.id.action_check_version).performClick();
        // Waits for a dialog that has a positive button, the one the version check shows when
        // newer firmware exists.
        ble.runUntil("the new version", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        // The positive button starts MasterUpdateActivity; the test builds it from that intent.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        if (firmware != null) {
            // Replacing url picks which firmware file the update downloads; with null, the intent
            // goes on as the version check built it.
            intent.putExtra("url", "https://iot.apartment.example:17443/files/" + firmware);
        }
        MasterUpdateActivity update = Robolectric.buildActivity(MasterUpdateActivity.class, intent).setup().get();
        update.findViewById(R.id.btn_update).performClick();
        // lay_updating is hidden whether the update ends well or badly, so callers then check the
        // result and error layouts.
        ble.runUntil("the update", () -> update.findViewById(R.id.lay_updating).getVisibility() == View.GONE);
        return update;
    }

    @Test
    public void updatesTheLockFromTheVersionCheck() {
        MasterUpdateActivity update = updateScreen(null);
        assertEquals(View.VISIBLE, update.findViewById(R.id.lay_update_result).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.lay_update_err).getVisibility());
        assertEquals(IMAGE_SIZE, lock.getQuinticImage().length);
        // The lock restarts on its new version some time after receiving the image, so the test
        // polls for it.
        ble.runUntil("the lock's restart on 1.0.4", () -> "1.0.4".equals(lock.getVersion()));
        // The restarted lock opens to the lock screen's key (the reset before the update kept it).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        screen.findViewById(R.id.iv_circle).performClick();
        ble.runUntil("the open", () -> lock.getOpens() == 1);
    }

    @Test
    public void updatesTheMasterThenTheLockFromATar() {
        MasterUpdateActivity update = updateScreen("SL2D01-1.0.5.tar");
        assertEquals(View.VISIBLE, update.findViewById(R.id.lay_update_result).getVisibility());
        // A tar updates the master once and then the lock, each receiving a 1024-byte image.
        assertEquals(1, lock.getMasterUpdates());
        assertEquals(1024, lock.getMasterImage().length);
        assertEquals(1024, lock.getQuinticImage().length);
        assertEquals("M1.0.1", lock.getMasterVersion());
        ble.runUntil("the lock's restart on 1.0.5", () -> "1.0.5".equals(lock.getVersion()));
    }

    @Test
    public void updatesTheLockThroughDfuFromAZip() {
        MasterUpdateActivity update = updateScreen("SL2D01-1.0.5.zip");
        assertEquals(View.VISIBLE, update.findViewById(R.id.lay_update_result).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.lay_update_err).getVisibility());
        // DonutProgress reports a float, so 100 is compared with a small tolerance.
        assertEquals(100, ((DonutProgress) update.findViewById(R.id.donut_progress)).getProgress(), 0.01);
        assertEquals(4096, lock.getDfuImage().length);
        assertEquals("1.0.5", lock.getVersion());
    }

    @Test
    public void updatesTheLockThroughTheAppsBluetoothService() {
        ble.realTime();
        ble.deviceList();
        ble.appService();
        // Only the device id is set on this bean, the one value the extra carries here.
        DevicesListResult.ApartmentsBean.DevicesBean lockBean = new DevicesListResult.ApartmentsBean.DevicesBean();
        lockBean.setDeviceid(LockStandIn.SEED_DEVICE_ID);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateHardwareVersionActivity.class)
                .putExtra("mac", LockStandIn.SEED_MAC).putExtra("version", "1.0.4").putExtra("extra_gateban", lockBean)
                .putExtra("url", "https://iot.apartment.example:17443/files/SL2D01-1.0.4.bin");
        UpdateHardwareVersionActivity update = Robolectric.buildActivity(UpdateHardwareVersionActivity.class, intent).setup().get();
        // The update ends with a dialog holding a positive button; its message must be the success
        // string.
        ble.runUntil("the update", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null);
        assertEquals(update.getString(R.string.str_ota_upgrade_success),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        // Progress must have reached the full 100 when that dialog shows.
        assertEquals(100, ((ProgressBar) update.findViewById(R.id.progress_updating)).getProgress());
        assertEquals(IMAGE_SIZE, lock.getQuinticImage().length);
    }
}
