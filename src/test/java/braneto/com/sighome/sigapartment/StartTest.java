/*
 * Tests a first launch with no stored consent. The splash shows the privacy dialog and starts
 * nothing until the user agrees. Agreeing stores the flag, starts the tabs and finishes the
 * splash.
 */
package braneto.com.sighome.sigapartment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import braneto.com.sighome.sigapartment.module.tabmain.activity.TabMainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first launch: the splash asks for privacy consent, and agreeing leads to the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void agreeingToPrivacyLeadsToTheMainTabs() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Nothing starts while the dialog waits.
        assertNull(shadowOf(splash).getNextStartedActivity());

        privacy.findViewById(R.id.btn_pos).performClick();
        // Five seconds of looper time lets the work posted after agreeing run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TabMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // This is the flag SplashJobsTest sets by hand to skip the dialog.
        assertTrue(splash.getSharedPreferences("privacy", 0).getBoolean("privacy", false));

        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotNull(tabs.findViewById(R.id.bottom_navigation_bar));
        // The tabs screen has added the fragment under this tag once the looper has run.
        assertNotNull(tabs.getFragmentManager().findFragmentByTag("tag_mian"));
    }
}
