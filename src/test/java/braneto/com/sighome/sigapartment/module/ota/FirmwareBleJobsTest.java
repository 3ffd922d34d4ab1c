package braneto.com.sighome.sigapartment.module.ota;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BleJobSupport;
import org.robolectric.RobolectricTestRunner;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.module.devices.GateKeyDetailsActivity;
import standin.lock.LockStandIn;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;

/**
 * The lock's firmware updates: from the lock screen's version check through MasterUpdateActivity
 * (the lock SDK), and through UpdateHardwareVersionActivity and the app's own BluetoothService.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareBleJobsTest {
    private static final int IMAGE_SIZE = 8192;
    private AppServer server;
    private BleJobSupport ble;
    private LockStandIn lock;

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

    @Test
    public void updatesTheLockFromTheVersionCheck() {
        ble.realTime();
        GateKeyDetailsActivity screen = ble.lockScreen();
        BleJobSupport.menuItem(screen, R.id.action_check_version).performClick();
        ble.runUntil("the new version", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        MasterUpdateActivity update = BleJobSupport.next(screen, MasterUpdateActivity.class);
        update.findViewById(R.id.btn_update).performClick();
        ble.runUntil("the update", () -> update.findViewById(R.id.lay_updating).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, update.findViewById(R.id.lay_update_result).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.lay_update_err).getVisibility());
        assertEquals(IMAGE_SIZE, lock.getQuinticImage().length);
    }
}
