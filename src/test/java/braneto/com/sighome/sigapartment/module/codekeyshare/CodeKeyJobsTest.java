/*
 * Checks code key changes on a network lock through the AppServer. networkCodeLock() sets the lock
 * intent's product id to SL2D04, opens the lock screen, and waits until the lock's key is in the
 * application's key map. The first test follows the menu item to CodeKeyModifyActivity, carrying
 * the code id the check returned, and submits a new code, expecting the success HUD. The second
 * builds that screen directly to check the local input rules and a server refusal for an unknown
 * code id.
 */
package braneto.com.sighome.sigapartment.module.codekeyshare;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.TenantLogin;
import braneto.com.sighome.sigapartment.module.devices.DeviceJobs;
import braneto.com.sighome.sigapartment.module.devices.GateKeyDetailsActivity;
import braneto.com.sighome.sigapartment.widget.WholeEditText;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A network lock's code key is checked and changed through the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeKeyJobsTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        DeviceJobs.reset();
        server = AppServer.start();
        TenantLogin.signIn(TenantLogin.TENANT);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** The lock screen of the tenant's lock, here a network code lock (SL2D04), once its key is in. */
    private static GateKeyDetailsActivity networkCodeLock() {
        Intent intent = DeviceJobs.lockIntent();
        // Only the product id of the device in the intent is changed, which turns the lock into a
        // network code lock.
        DeviceJobs.device(intent).setProductid("SL2D04");
        GateKeyDetailsActivity detail = Robolectric.buildActivity(GateKeyDetailsActivity.class, intent).setup().get();
        // Later steps need the lock's key in BaseApplication.keyListMap under its device id, so
        // the wait keys on that entry.
        waitFor("key", () -> BaseApplication.keyListMap.containsKey("SL2D01A0000001"));
        return detail;
    }

    /**
     * Builds the modify screen from the intent, types the code into the whole-code field, and
     * presses share. It returns the screen so the caller can read its strings.
     */
    private static CodeKeyModifyActivity modify(Intent intent, String code) {
        CodeKeyModifyActivity modify = Robolectric.buildActivity(CodeKeyModifyActivity.class, intent).setup().get();
        ((WholeEditText) modify.findViewById(R.id.wet_pass)).setText(code);
        modify.findViewById(R.id.btn_share).performClick();
        return modify;
    }

    @Test
    public void codeKeyIsCheckedThenChanged() {
        GateKeyDetailsActivity detail = networkCodeLock();
        DeviceJobs.menu(detail, R.id.action_codekey_modify);
        // The menu item first asks the server about the code key, so the next activity starts only
        // once that answer is back.
        waitFor("code key checked", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CodeKeyModifyActivity.class.getName(), next.getComponent().getClassName());
        // Code id "1" is carried from the server's answer into the modify screen.
        assertEquals("1", next.getStringExtra("codeid"));

        CodeKeyModifyActivity modify = modify(next, "135790");
        waitFor("code key changed", () -> DeviceJobs.hud() != null);
        // The HUD text is the success string followed by a newline.
        assertEquals(modify.getString(R.string.str_modify_codekey_success) + "\n", DeviceJobs.hud());
    }

    /** Six digits or nothing is sent; a code key the lock does not hold is refused by the server. */
    @Test
    public void codeKeyRules() {
        GateKeyDetailsActivity detail = networkCodeLock();
        // Built directly from the lock's device and code id 1, which skips the server check step.
        Intent intent = new Intent(detail, CodeKeyModifyActivity.class)
                .putExtra("extra_gateban", (java.io.Serializable) DeviceJobs.field(detail, "device")).putExtra("codeid", "1");
        CodeKeyModifyActivity modify = modify(intent, "");
        assertEquals(modify.getString(R.string.str_user_pass_empty), TenantLogin.lastToast());
        // "12a45" has five characters, one of them a letter, so it fails the six-digit rule.
        modify = modify(intent, "12a45");
        assertEquals(modify.getString(R.string.str_six_code_hint), TenantLogin.lastToast());
        // Neither bad input reached the point of showing a HUD.
        assertNull(DeviceJobs.hud());

        // The lock holds no code id 9, and the server's error message comes back as a toast.
        modify(intent.putExtra("codeid", "9"), "246810");
        waitFor("refused", () -> "no such code key".equals(TenantLogin.lastToast()));
        assertNull(DeviceJobs.hud());
    }
}
