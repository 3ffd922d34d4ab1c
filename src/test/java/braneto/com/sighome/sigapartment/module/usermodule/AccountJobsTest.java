/*
 * Tests login, the home tab's auto-login and unread badge, registration, password reset and server
 * choice, each against a fresh AppServer. setUp marks the privacy preference as accepted and
 * clears static flags on HomeFragment and TabMainActivity, so a value left by an earlier test
 * cannot satisfy checks such as needRefresh being set by a login. The static helpers are
 * package-visible: await runs the main looper between checks, toastText and clickInDialog read
 * what the screens show, type fills WholeEditText fields, and unreadBadge reads the badge count by
 * reflection. SMS codes are read straight from the server's store.
 */
package braneto.com.sighome.sigapartment.module.usermodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import braneto.com.sighome.sigapartment.AppTestSupport;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.http.api.config.ApiAddress;
import braneto.com.sighome.sigapartment.module.tabmain.activity.TabMainActivity;
import braneto.com.sighome.sigapartment.module.tabmain.home.HomeFragment;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import braneto.com.sighome.sigapartment.widget.WholeEditText;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 3 and 4: login, auto-login and the unread badge; register, reset a password, choose a server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    static final String PHONE = "13800000001";
    static final String PASS = "a123456";

    private AppServer server;
    private BaseApplication app;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        app = BaseApplication.getInstance();
        app.getSharedPreferences("privacy", 0).edit().putBoolean("privacy", true).commit();
        HomeFragment.needRefresh = false;
        TabMainActivity.needShowPopup = false;
        // abnormalInfo is static as well and is cleared so no earlier value reaches the tab
        // screen.
        TabMainActivity.abnormalInfo = null;
    }

    @After
    public void tearDown() {
        server.close();
    }

    /** Runs the main looper, moving its clock on, until done holds (the app delays some results). */
    static void await(String what, BooleanSupplier done) {
        AppTestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /**
     * This returns "" when no toast has been shown, so a check made before the first toast fails
     * its comparison instead of throwing.
     */
    static String toastText() {
        return ShadowToast.getLatestToast() == null ? "" : String.valueOf(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText());
    }

    /** Waits for a dialog with that button to show, and clicks it. */
    static void clickInDialog(String what, int button) {
        await(what, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(button) != null;
        });
        // The dialog is fetched again here; it is the one whose showing state and button the wait
        // just confirmed.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /**
     * The view under id must be a WholeEditText, or the cast fails.
     */
    static void type(Activity activity, int id, String text) {
        ((WholeEditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void loginRefusesAWrongPasswordThenStoresTheSessionAndContract() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.wet_user, PHONE);
        type(login, R.id.wet_pass, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password only shows the server's message. No session is stored and the login
        // screen stays open.
        await("the refusal", () -> toastText().equals("wrong password"));
        assertEquals("", app.getSessionId());
        assertFalse(login.isFinishing());

        type(login, R.id.wet_pass, PASS);
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the screen only after the room info arrives. The contract
        // and apartment ids are therefore set when the assertions run.
        await("the room info", login::isFinishing);
        assertFalse(app.getSessionId().isEmpty());
        assertEquals("10001", app.getLoginUserId());
        assertEquals(PHONE, app.getStorage().getString("phoneNum", ""));
        // The password is stored encrypted under both userPwd and originPass, never as typed.
        assertEquals(RequestSigner.encrypt(PASS), app.getStorage().getString("userPwd", ""));
        assertEquals(RequestSigner.encrypt(PASS), app.getStorage().getString("originPass", ""));
        assertEquals("30001", app.getContractId());
        assertEquals("1101", app.getApartId());
        // The login sets HomeFragment.needRefresh, which setUp cleared, so this shows that the
        // login itself raised it.
        assertTrue(HomeFragment.needRefresh);
    }

    @Test
    public void loginChecksItsFieldsBeforeCallingTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Validation runs in order: empty name, then an invalid number such as the five-digit
        // "12345", then an empty password. Each step shows its own toast.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.str_user_name_empty), toastText());
        type(login, R.id.wet_user, "12345");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.str_user_name_valid), toastText());
        type(login, R.id.wet_user, PHONE);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.str_user_pass_empty), toastText());
    }

    @Test
    public void theHomeTabLogsInFromTheStoredCredentialsAndShowsTheUnreadBadge() {
        // The phone and encrypted password are stored as a login leaves them, so the home tab logs
        // in from them without the login screen.
        app.getStorage().putString("phoneNum", PHONE);
        app.getStorage().putString("userPwd", RequestSigner.encrypt(PASS));
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        await("the contract", () -> "HT-2026-0001".equals(app.getContractSn()));
        assertFalse(app.getSessionId().isEmpty());
        assertEquals("30001", app.getContractId());
        // The badge shows 3 unread once the home tab has read the messages.
        await("the badge", () -> unreadBadge(tabs) == 3);
    }

    /**
     * The count is read through home's pagerFragment and its badge. While the badge is not yet
     * created, -1 is returned so await keeps polling instead of failing.
     */
    static int unreadBadge(Activity tabs) {
        HomeFragment home = (HomeFragment) tabs.getFragmentManager().findFragmentByTag("tag_mian");
        Object fragment = org.robolectric.util.ReflectionHelpers.getField(home, "pagerFragment");
        Object badge = org.robolectric.util.ReflectionHelpers.getField(fragment, "badge");
        return badge == null ? -1 : (Integer) org.robolectric.util.ReflectionHelpers.getField(badge, "number");
    }

    @Test
    public void registerWithAnSmsCodeThenLogIn() {
        // This phone is not an existing account, so the server accepts a new registration for it.
        String phone = "13900000005";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
        type(register, R.id.wet_phone, phone);
        register.findViewById(R.id.btn_verify).performClick();
        // The server records the code it issues per phone, so the test reads it there instead of
        // from a message.
        await("the sms code", () -> server.store.smsCode(phone) != null);
        type(register, R.id.wet_sms_code, server.store.smsCode(phone));
        type(register, R.id.wet_pass, "b654321");
        register.findViewById(R.id.btn_register).performClick();
        // The success dialog's negative button finishes the register screen, handing the username
        // back in its result intent.
        clickInDialog("the success dialog", R.id.btn_neg);
        assertTrue(register.isFinishing());
        Intent result = shadowOf(register).getResultIntent();
        assertEquals(phone, result.getStringExtra("username"));

        // The login screen logs in with what the register screen hands back.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, result);
        await("the login", () -> !app.getSessionId().isEmpty());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.wet_phone, "13900000006");
        type(register, R.id.wet_sms_code, "000000");
        type(register, R.id.wet_pass, "b654321");
        register.findViewById(R.id.btn_register).performClick();
        // A wrong code keeps the register screen open. The toast text ends with the server's
        // message, so the check uses endsWith.
        await("the refusal", () -> toastText().endsWith("wrong verification code"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void findAndResetThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.wet_user, PHONE);
        // The phone is typed only on the login screen. The reset screen gets no phone of its own,
        // yet the code is awaited for PHONE.
        login.findViewById(R.id.tv_findpass).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        FindPassActivity find = Robolectric.buildActivity(FindPassActivity.class, next).setup().get();
        find.findViewById(R.id.btn_contacts).performClick();
        await("the sms code", () -> server.store.smsCode(PHONE) != null);
        type(find, R.id.wet_sms_code, server.store.smsCode(PHONE));
        type(find, R.id.wet_pass, "c112233");
        find.findViewById(R.id.btn_sure).performClick();
        clickInDialog("the success dialog", R.id.btn_pos);
        // Confirming success finishes the reset screen and starts a login screen, built next from
        // that intent.
        assertTrue(find.isFinishing());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, shadowOf(find).getNextStartedActivity()).setup().get();
        type(again, R.id.wet_user, PHONE);
        type(again, R.id.wet_pass, "c112233");
        again.findViewById(R.id.btn_login).performClick();
        await("the login with the new password", () -> !app.getSessionId().isEmpty());
    }

    @Test
    public void theChosenServerBecomesTheAppsServer() {
        // defaultHost is static, so its value is saved and restored in finally to keep it from
        // leaking into other tests.
        String before = ApiAddress.defaultHost;
        // A different host is set first, so the URLs asserted below come from the chosen entry and
        // not from whatever was set before.
        ApiAddress.defaultHost = "stale.example";
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            login.findViewById(R.id.tv_server_choose).performClick();
            ChooseServerActivity choose = Robolectric.buildActivity(ChooseServerActivity.class,
                    shadowOf(login).getNextStartedActivity()).setup().get();
            ListView list = (ListView) choose.findViewById(R.id.lv_address);
            await("the server list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
            shadowOf(list).performItemClick(0);
            // Confirming the single listed server sets both the control and the other base URL,
            // each with its own port.
            choose.findViewById(R.id.btn_sure).performClick();
            assertTrue(choose.isFinishing());
            assertEquals("https://iot.apartment.example:17443/", ApiAddress.getContralUrl());
            assertEquals("https://www.apartment.example:443/", ApiAddress.getSamsUrl());

            // A login screen opened afterwards names the chosen server "Default" on its chooser
            // label.
            assertEquals("Default", ((TextView) Robolectric.buildActivity(LoginActivity.class).setup().get()
                    .findViewById(R.id.tv_server_choose)).getText().toString());
        } finally {
            ApiAddress.defaultHost = before;
        }
    }
}
