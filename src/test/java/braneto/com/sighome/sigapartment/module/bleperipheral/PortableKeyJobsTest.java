/*
 * Tests the server-side portable key jobs, with no Bluetooth involved. setUp() resets DeviceJobs,
 * starts the AppServer, signs the tenant in, opens the lock screen, and keeps the intent its
 * portable key menu item starts. Each test builds BleKeyPeripheralActivity from that intent, waits
 * on its private portableKeys list through DeviceJobs.field, and opens the first key's
 * PortableKeyActivity, whose child locks load into deviceList. From there the tests rename the
 * key, check that bad names are refused with a toast, switch on lost mode, and check the firmware
 * version offered. Results are read back from the screen or from a freshly built key list.
 */
package braneto.com.sighome.sigapartment.module.bleperipheral;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.TenantLogin;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyChildkeyListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.PortkeyListResult;
import braneto.com.sighome.sigapartment.module.devices.DeviceJobs;
import braneto.com.sighome.sigapartment.module.devices.GateKeyDetailsActivity;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Server side: a lock's portable keys, a key's child locks, its name, its
 * lost mode and its firmware check.
 */
@RunWith(RobolectricTestRunner.class)
public class PortableKeyJobsTest {
    private AppServer server;
    private Intent keyList;

    @Before
    public void setUp() throws Exception {
        DeviceJobs.reset();
        server = AppServer.start();
        TenantLogin.signIn(TenantLogin.TENANT);
        GateKeyDetailsActivity detail = Robolectric.buildActivity(GateKeyDetailsActivity.class, DeviceJobs.lockIntent()).setup().get();
        DeviceJobs.menu(detail, R.id.action_portable_key);
        // Keeps the intent the menu item started, so each test can build its own key list screens
        // from it, with the same extras.
        keyList = shadowOf(detail).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The lock's portable keys as the list screen loads them. */
    private List<PortkeyListResult.PortableKeyListBean> keys(BleKeyPeripheralActivity list) {
        // The list is held by reference, so the wait sees it fill as the screen's load completes.
        List<PortkeyListResult.PortableKeyListBean> keys = DeviceJobs.field(list, "portableKeys");
        waitFor("portable keys", () -> !keys.isEmpty());
        return keys;
    }

    /** Opens the first key of the list on its detail screen, once its child locks have loaded. */
    private PortableKeyActivity openKey() {
        BleKeyPeripheralActivity list = Robolectric.buildActivity(BleKeyPeripheralActivity.class, keyList).setup().get();
        assertEquals("Key fob", keys(list).get(0).getName());
        ListView keysView = (ListView) list.findViewById(R.id.devicelist);
        // getView builds row 0 straight from the adapter, so the click works without laying the
        // list out; the click starts the key's detail screen.
        keysView.getAdapter().getView(0, null, keysView).findViewById(R.id.layout_item).performClick();
        PortableKeyActivity key = Robolectric.buildActivity(PortableKeyActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        List<PortkeyChildkeyListResult.DeviceListBean> locks = DeviceJobs.field(key, "deviceList");
        waitFor("child locks", () -> !locks.isEmpty());
        // The first child lock must be the seeded lock's MAC before any test goes on.
        assertEquals("C4:7F:51:00:00:01", locks.get(0).getMac());
        return key;
    }

    @Test
    public void keyIsRenamedOnTheServer() {
        PortableKeyActivity key = openKey();
        key.findViewById(R.id.iv_modify).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit_input)).setText("Back fob");
        // The positive button reads the dialog's input and sends the new name.
        rename.findViewById(R.id.btn_pos).performClick();
        // The title changes only after the rename goes through.
        waitFor("renamed", () -> "Back fob".equals(((TextView) key.findViewById(R.id.tv_title)).getText().toString()));
        // A new list screen loads its keys again, so the name it shows is the one the server now
        // holds.
        BleKeyPeripheralActivity list = Robolectric.buildActivity(BleKeyPeripheralActivity.class, keyList).setup().get();
        waitFor("renamed on the server", () -> "Back fob".equals(keys(list).get(0).getName()));
    }

    /** An empty name, or one over ten characters, is not sent. */
    @Test
    public void badNamesAreNotSent() {
        PortableKeyActivity key = openKey();
        key.findViewById(R.id.iv_modify).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edit_input)).setText("");
        // Empty input is refused with the hint toast, and the dialog stays open for another try.
        rename.findViewById(R.id.btn_pos).performClick();
        assertEquals(key.getString(R.string.str_modify_username_hint), TenantLogin.lastToast());
        assertTrue(rename.isShowing());
        ((EditText) rename.findViewById(R.id.edit_input)).setText("Front door key");
        // "Front door key" has 14 characters, over the ten-character limit, so the length toast
        // appears.
        rename.findViewById(R.id.btn_pos).performClick();
        assertEquals(key.getString(R.string.str_name_length), TenantLogin.lastToast());
        // The static portableKey still has its old name, so neither bad name was applied.
        assertEquals("Key fob", PortableKeyActivity.portableKey.getName());
    }

    @Test
    public void lostModeIsStoredOnTheServer() {
        PortableKeyActivity key = openKey();
        key.findViewById(R.id.tv_lost).performClick();
        LostModeActivity lost = Robolectric.buildActivity(LostModeActivity.class, shadowOf(key).getNextStartedActivity()).setup().get();
        lost.findViewById(R.id.btn_sure).performClick();
        // The sure button asks for confirmation in a dialog; accepting it sends the lost-mode
        // change.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor("lost mode on", () -> PortableKeyActivity.portableKey.isLost());
        // With lost mode on, the same button now offers to close it.
        assertEquals(lost.getString(R.string.str_lost_close), ((TextView) lost.findViewById(R.id.btn_sure)).getText().toString());
        BleKeyPeripheralActivity list = Robolectric.buildActivity(BleKeyPeripheralActivity.class, keyList).setup().get();
        waitFor("lost on the server", () -> keys(list).get(0).isLost());
    }

    @Test
    public void versionCheckOffersTheNewFirmware() {
        PortableKeyActivity key = openKey();
        // An empty RoboMenuItem is passed to onOptionsItemSelected and still starts the version
        // check.
        key.onOptionsItemSelected(new RoboMenuItem());
        // The check is done once the screen's private updateDialog field is set.
        waitFor("version checked", () -> DeviceJobs.field(key, "updateDialog") != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // The offer dialog shows the server's newer version, "1.0.1", as its message.
        assertEquals("1.0.1", ((TextView) offer.findViewById(R.id.txt_msg)).getText().toString());
        assertFalse(key.isFinishing());
    }
}
