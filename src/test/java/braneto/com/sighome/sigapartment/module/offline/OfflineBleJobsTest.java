/*
 * Runs offline unlocking over BLE through BleJobSupport and a seeded LockStandIn. An online pass
 * through the lock screen first fills the database with the device list and the seeded lock's
 * keys. Then the server is closed, the connectivity shadow reports no active network, and the
 * static in-memory maps are cleared so only the database is left. The auto-login sent through
 * LoginPresenter must then start OfflineActivity, and tapping the seeded lock's row there must
 * open the lock exactly once.
 */
package braneto.com.sighome.sigapartment.module.offline;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BleJobSupport;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.greendao.Device;
import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.presenter.impl.LoginPresenter;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import standin.lock.LockStandIn;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline mode: with no network the app's auto-login leads to OfflineActivity, which opens the
 * lock with the devices and keys the database kept from an earlier, online run.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineBleJobsTest {
    private AppServer server;
    private BleJobSupport ble;
    /**
     * The lock the app talks to; its open count is the final check.
     */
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
        // The database helper is static and outlives a test, so it is closed after each one.
        BaseApplication.devOpenHelper.close();
    }

    @Test
    public void opensWithTheStoredKeysWithoutNetwork() {
        // Online once: the device list and the keys are stored.
        ble.lockScreen();
        // Polls until the seeded lock's keys are in the database, the condition the offline part
        // depends on.
        ble.runUntil("the stored key", () -> !DatabaseHelper.getInstance().queryKeys(LockStandIn.SEED_DEVICE_ID).isEmpty());
        // Then no network, and the app starts again (nothing in memory).
        server.close();
        ConnectivityManager connectivity = (ConnectivityManager) BaseApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // These static maps hold what the online run loaded; clearing them makes the offline
        // screen work from the database alone.
        BaseApplication.keyListMap.clear();
        BaseApplication.deviceMap.clear();

        // The auto-login request, built from the same phone and encrypted password BleJobSupport
        // used online.
        new LoginPresenter().send(new LoginRequest(RequestSigner.encrypt(BleJobSupport.PASSWORD), BleJobSupport.PHONE, true), true);
        // A one-element array lets the lambda keep the intent it finds, since a local captured by
        // a lambda must be effectively final.
        Intent[] offline = new Intent[1];
        ble.runUntil("offline mode", () -> {
            // getNextStartedActivity removes each intent it returns, so every poll looks at the
            // next one; only the OfflineActivity intent is kept and others are dropped.
            Intent next = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(OfflineActivity.class.getName())) {
                offline[0] = next;
            }
            return offline[0] != null;
        });
        OfflineActivity screen = Robolectric.buildActivity(OfflineActivity.class, offline[0]).setup().get();
        List<Device> devices = DatabaseHelper.getInstance().queryDevices();
        int at = 0;
        // Finds the seeded lock's position in the order queryDevices returns; the click below
        // relies on the list showing devices in that order. If the id is absent, get throws once
        // the index passes the end.
        while (!devices.get(at).getDeviceid().equals(LockStandIn.SEED_DEVICE_ID)) {
            at++;
        }
        ListView list = (ListView) screen.findViewById(R.id.lv_offline);
        // Clicks the found row with both position and id set to its index.
        list.performItemClick(list.getChildAt(at), at, at);
        // Exactly one open, so the stored key worked without network and nothing opened twice.
        ble.runUntil("the open", () -> lock.getOpens() == 1);
        assertEquals(LockStandIn.SEED_DEVICE_ID, devices.get(at).getDeviceid());
    }
}
