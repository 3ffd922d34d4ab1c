/*
 * Drives the portable key screens opened from the lock screen's menu. An AppServer and a
 * LockStandIn portable key answer the app's requests and Bluetooth writes. setUp() starts the
 * server, creates the key with its seed MAC, opens the lock screen, clicks the portable key menu
 * item, and waits until the list has a second row. write() follows each job into KeySetActivity,
 * presses its set button, and runs until the hint shows the expected result. The tests then check
 * the key's heldLocks, the server's portkeys table and the key's firmware image.
 */
package braneto.com.sighome.sigapartment.module.bleperipheral;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.BleJobSupport;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.module.devices.GateKeyDetailsActivity;
import standin.lock.LockStandIn;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The portable key jobs, from the lock screen's menu, against the server and a portable key
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PortableKeyBleJobsTest {
    private AppServer server;
    private BleJobSupport ble;
    private LockStandIn key;
    private BleKeyPeripheralActivity keys;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        ble = new BleJobSupport();
        key = LockStandIn.portableKey(LockStandIn.SEED_PORTKEY_MAC);
        GateKeyDetailsActivity screen = ble.lockScreen();
        BleJobSupport.menuItem(screen, R.id.action_portable_key).performClick();
        keys = BleJobSupport.next(screen, BleKeyPeripheralActivity.class);
        // The tests use row 0 as the existing key and row 1 as the add row, so the list must hold
        // at least two children.
        ble.runUntil("the key list", () -> row(keys, 1) != null);
    }

    @After
    public void tearDown() {
        server.close();
        BaseApplication.devOpenHelper.close();
    }

    /**
     * Returns the list's child at index, or null while the list has fewer children, so runUntil
     * can poll until rows appear.
     */
    private static View row(Activity screen, int index) {
        ListView list = (ListView) screen.findViewById(R.id.devicelist);
        return list.getChildCount() > index ? list.getChildAt(index) : null;
    }

    /** Writes the key as KeySetActivity is set up, until it shows the given result. */
    private void write(Activity from, int result) {
        // Each job starts KeySetActivity from the given screen; next() returns that started
        // activity.
        KeySetActivity set = BleJobSupport.next(from, KeySetActivity.class);
        set.findViewById(R.id.btn_set).performClick();
        String done = set.getString(result);
        // The expected text is resolved from the result string id, so the wait compares against
        // the app's own message.
        ble.runUntil(done, () -> done.equals(((TextView) set.findViewById(R.id.tv_show_hint)).getText().toString()));
        ble.pass(1000);
    }

    @Test
    public void addsDeletesAndClearsKeys() {
        // Add this lock's key to the portable key (the list's add row).
        row(keys, 1).findViewById(R.id.btn_add).performClick();
        write(keys, R.string.str_config_ble_success);
        // Once the write succeeds, the key's heldLocks contains the lock screen's MAC.
        assertTrue(key.heldLocks.contains(LockStandIn.SEED_MAC));

        // Delete it again, from the key's screen.
        row(keys, 0).findViewById(R.id.layout_item).performClick();
        PortableKeyActivity details = BleJobSupport.next(keys, PortableKeyActivity.class);
        ble.runUntil("the key's locks", () -> row(details, 0) != null);
        // Each row on the key's screen is one lock the key holds, and each has its own delete
        // button.
        row(details, 0).findViewById(R.id.btn_delete).performClick();
        write(details, R.string.str_delete_ble_success);
        assertTrue(key.heldLocks.isEmpty());

        // Add it again, then clear it: the server keeps no lock for it either.
        row(keys, 1).findViewById(R.id.btn_add).performClick();
        write(keys, R.string.str_config_ble_success);
        details.findViewById(R.id.tv_delete).performClick();
        ClearModeActivity clear = BleJobSupport.next(details, ClearModeActivity.class);
        // A clear goes through ClearModeActivity's confirm button before the write starts.
        clear.findViewById(R.id.btn_sure).performClick();
        write(clear, R.string.str_clear_ble_success);
        assertTrue(key.heldLocks.isEmpty());
        // After the clear, the first portkeys row on the server has an empty locks array.
        assertEquals(0, server.store.table("portkeys").get(0).getAsJsonObject().getAsJsonArray("locks").size());
    }

    @Test
    public void updatesTheKeysFirmware() {
        ble.realTime();
        row(keys, 0).findViewById(R.id.layout_item).performClick();
        PortableKeyActivity details = BleJobSupport.next(keys, PortableKeyActivity.class);
        // The firmware update is the first item of the toolbar's menu, passed straight to
        // onOptionsItemSelected.
        details.onOptionsItemSelected(
                ((android.support.v7.widget.Toolbar) details.findViewById(R.id.toolbar)).getMenu().getItem(0));
        // Waits for a dialog that has a positive button, the new-version offer, and then accepts
        // it.
        ble.runUntil("the new version", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        write(details, R.string.str_ota_upgrade_success);
        // After the upgrade, the key holds a 2048-byte firmware image.
        assertEquals(2048, key.getQuinticImage().length);
    }
}
