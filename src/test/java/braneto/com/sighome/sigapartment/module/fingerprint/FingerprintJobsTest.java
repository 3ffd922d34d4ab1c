/*
 * Drives the fingerprint login end to end against a local AppServer, with Robolectric's
 * fingerprint shadow acting as the sensor. setUp starts the server and marks the privacy
 * preference accepted. It declares fingerprint hardware with one enrolled finger behind a secure
 * keyguard, and stores the phone and encrypted password a password login would have left. Each
 * test goes through openFromLogin, which requires LoginActivity to hand over to
 * FingerprintActivity at once. The test then makes the sensor succeed or fail and checks the
 * session, the stored password and the next screen. await idles the main looper so server replies
 * posted to it are delivered.
 */
package braneto.com.sighome.sigapartment.module.fingerprint;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import braneto.com.sighome.sigapartment.AppTestSupport;
import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.module.tabmain.home.HomeFragment;
import braneto.com.sighome.sigapartment.module.usermodule.LoginActivity;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import braneto.com.sighome.sigapartment.widget.WholeEditText;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fingerprint login through the sensor (Robolectric's fingerprint shadow), and its fall-back
 * to the password login.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintJobsTest {
    /**
     * Stored as phoneNum in setUp, and expected back in the user field after the fall-back to the
     * password login.
     */
    private static final String PHONE = "13800000001";
    /**
     * Only its RequestSigner.encrypt form is ever stored; the first test expects that same
     * encrypted form under userPwd after the fingerprint login.
     */
    private static final String PASS = "a123456";

    /**
     * Started fresh in every setUp and closed in tearDown, so no test sees server state left by
     * another.
     */
    private AppServer server;
    private BaseApplication app;
    /**
     * Shadow of the fingerprint service instance the app also gets, so authenticationSucceeds and
     * authenticationFails on it reach the callback FingerprintActivity registered.
     */
    private ShadowFingerprintManager sensor;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        app = BaseApplication.getInstance();
        app.getSharedPreferences("privacy", 0).edit().putBoolean("privacy", true).commit();
        // A static flag outlives a single test, so it is reset here; the first test expects the
        // completed login to set it to true.
        HomeFragment.needRefresh = false;
        // A phone with an enrolled finger behind a secure lock screen.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        sensor = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        // What an earlier password login stored.
        app.getStorage().putString("phoneNum", PHONE);
        // The third test overwrites this with another password's encrypted form, so the finger
        // still matches but the server refuses the login.
        app.getStorage().putString("originPass", RequestSigner.encrypt(PASS));
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Each poll of AppTestSupport.waitFor first advances the main looper 100 ms of Robolectric
     * clock, running tasks and timers posted to it, and only then reads done; without the idling,
     * results posted to the main thread would never be seen.
     */
    private static void await(String what, BooleanSupplier done) {
        AppTestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    /** The login screen hands over to the fingerprint screen when a finger can log in. */
    private FingerprintActivity openFromLogin() {
        // setup() runs create, start and resume; the login screen must already be finishing and
        // must have queued FingerprintActivity as its next start.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(FingerprintActivity.class.getName(), next.getComponent().getClassName());
        // Built from the exact intent LoginActivity started, so any extras it put on the hand-over
        // reach the fingerprint screen.
        return Robolectric.buildActivity(FingerprintActivity.class, next).setup().get();
    }

    @Test
    public void aMatchingFingerLogsInWithTheStoredPassword() {
        FingerprintActivity fingerprint = openFromLogin();
        // The newest dialog is the scanning prompt the fingerprint screen shows as soon as it is
        // set up.
        Dialog scanning = ShadowDialog.getLatestDialog();
        assertTrue(scanning.isShowing());
        sensor.authenticationSucceeds();
        // The prompt must close as soon as the sensor reports a match, before any server reply has
        // been processed.
        assertFalse(scanning.isShowing());
        // The screen finishes only after the login and room info replies arrive, so the test polls
        // instead of asserting right away.
        await("the room info", fingerprint::isFinishing);
        assertFalse(app.getSessionId().isEmpty());
        assertEquals(RequestSigner.encrypt(PASS), app.getStorage().getString("userPwd", ""));
        // The contract id comes from the server's room info reply, which shows that request
        // completed as well as the login.
        assertEquals("30001", app.getContractId());
        assertTrue(HomeFragment.needRefresh);
    }

    @Test
    public void anUnknownFingerAsksAgainAndTheOtherLoginFallsBackToThePassword() {
        FingerprintActivity fingerprint = openFromLogin();
        Dialog scanning = ShadowDialog.getLatestDialog();
        // A failed match keeps the same dialog open, changes its text to the try-again string and
        // sends no login, so the session stays empty.
        sensor.authenticationFails();
        assertEquals(fingerprint.getString(R.string.str_try_again), ((TextView) scanning.findViewById(R.id.tv)).getText().toString());
        assertTrue(app.getSessionId().isEmpty());

        // The other-login link starts LoginActivity with codelogin set. A login screen built from
        // that intent must stay open, start nothing else and show the stored phone with an empty
        // password field.
        fingerprint.findViewById(R.id.tv_other_login).performClick();
        Intent next = shadowOf(fingerprint).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("codelogin", false));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(PHONE, ((WholeEditText) login.findViewById(R.id.wet_user)).getText());
        assertEquals("", ((WholeEditText) login.findViewById(R.id.wet_pass)).getText());
    }

    @Test
    public void aPasswordChangedElsewhereSendsTheFingerBackToThePasswordLogin() {
        // The stored password no longer matches the server's account, so the server refuses the
        // login the matching finger triggers.
        app.getStorage().putString("originPass", RequestSigner.encrypt("old1234"));
        FingerprintActivity fingerprint = openFromLogin();
        sensor.authenticationSucceeds();
        await("the refusal", fingerprint::isFinishing);
        // After the refusal the screen finishes and sends the user to the password login with
        // codelogin set, leaving no session.
        Intent next = shadowOf(fingerprint).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("codelogin", false));
        assertTrue(app.getSessionId().isEmpty());
    }
}
