package braneto.com.sighome.sigapartment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import braneto.com.sighome.sigapartment.module.tabmain.activity.TabMainActivity;
import braneto.com.sighome.sigapartment.module.tabmain.activity.WebviewActivity;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash with a cached start page, its countdown and its ad.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {
    /**
     * The server is read through ServerPeek to see the ad clicks it has stored.
     */
    private AppServer server;
    /**
     * The splash's cache: picContent holds the image as text, and startPic holds its JSON with the
     * url.
     */
    private SharedPreferences startPic;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        BaseApplication app = BaseApplication.getInstance();
        // Sets the same flag that agreeing sets in StartTest, so these launches never wait on the
        // dialog.
        app.getSharedPreferences("privacy", 0).edit().putBoolean("privacy", true).commit();
        startPic = app.getSharedPreferences("startPic", 0);
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void aCachedStartPageShowsCountsDownAndItsAdOpensTheWebPageAndIsReported() {
        // The first launch has nothing cached: it moves straight on and caches the server's start page.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted work, so the started activity is recorded before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TabMainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        // Caching runs off the main thread, so this polls in real time until picContent is no
        // longer empty.
        AppTestSupport.waitFor("the cached start page", () -> !startPic.getString("picContent", "").isEmpty());

        // This launch reads the cache the first launch just wrote.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView image = (ImageView) splash.findViewById(R.id.image_start);
        TextView skip = (TextView) splash.findViewById(R.id.tv_jump);
        AppTestSupport.waitFor("the start image", () -> image.getDrawable() != null);
        // The image is shown but nothing has started yet, so the splash is still holding.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // One second of looper time moves the countdown to the label the next line expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("2s跳过", skip.getText().toString());

        image.performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.apartment.example/welcome", web.getStringExtra("url"));
        // Five more seconds is past the 4 s after which the second test's splash moves on. The
        // splash still has not finished, so the click has kept it open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(splash.isFinishing());

        // Building the web screen from the splash's intent is what sends the click to the server.
        Robolectric.buildActivity(WebviewActivity.class, web).setup();
        AppTestSupport.waitFor("the ad click", () -> ServerPeek.list(server, "ad_clicks").size() == 1);
        // The stored click records position "0".
        assertEquals("0", ServerPeek.list(server, "ad_clicks").get(0).getAsJsonObject().get("position").getAsString());
    }

    @Test
    public void theSkipButtonAndTheEndOfTheCountdownLeadToTheTabs() {
        // Writing both keys means this first launch already has a cached start page.
        startPic.edit().putString("startPic", "{\"url\":\"https://www.apartment.example/files/start.png\"}")
                .putString("picContent", PNG).commit();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView image = (ImageView) splash.findViewById(R.id.image_start);
        AppTestSupport.waitFor("the start image", () -> image.getDrawable() != null);
        // After 3 s nothing has started; one more second ends the countdown and starts the tabs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(TabMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This clicks skip straight away, without waiting for any countdown.
        again.findViewById(R.id.tv_jump).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TabMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // The splash also finishes itself, so going back does not return to it.
        assertTrue(again.isFinishing());
    }

    /** A 16x16 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR4nGPwyl9KEmIY1TCqYfhqAAC3aV4Qn9+FQwAAAABJRU5ErkJggg==";
}
