/*
 * Starts TabMainActivity against a local AppServer after rewriting the installed versionName in
 * Robolectric's package manager, then looks for a showing AppUpdateDialog. With 2.0.5 installed,
 * the dialog shows the server's release note, and its update button queues one DownloadManager
 * request and closes the dialog. With 2.1.0 installed, no dialog appears within the waiting time.
 */
package braneto.com.sighome.sigapartment.update;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.TenantLogin;
import braneto.com.sighome.sigapartment.module.tabmain.activity.TabMainActivity;
import braneto.com.sighome.sigapartment.widget.AppUpdateDialog;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** On the main tabs the app asks the server for a newer version and offers to download it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateJobsTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stop() {
        server.close();
    }

    private static AppUpdateDialog updateDialog() {
        // Scans every dialog ShadowDialog recorded and returns the first AppUpdateDialog that is
        // still showing, so a dismissed offer reads as null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AppUpdateDialog && dialog.isShowing()) return (AppUpdateDialog) dialog;
        }
        return null;
    }

    private static void installedVersion(String version) {
        BaseApplication app = BaseApplication.getInstance();
        // Edits the PackageInfo that Robolectric hands out, so the app reads this versionName when
        // it looks up its own package.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionName = version;
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        installedVersion("2.0.5");
        TabMainActivity tabs = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        waitFor("the update offer", () -> updateDialog() != null);
        AppUpdateDialog offer = updateDialog();
        assertEquals("Bug fixes.", ((TextView) offer.findViewById(R.id.txt_msg)).getText().toString());

        offer.findViewById(R.id.btn_update).performClick();
        DownloadManager downloads = (DownloadManager) tabs.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        // The click queues exactly one request, and the dialog is gone afterwards.
        assertEquals(1, shadow.getRequestCount());
        DownloadManager.Request request = shadow.getRequest(0);
        assertEquals("https://iot.apartment.example:17443/files/sigapartment-2.1.0.apk", shadowOf(request).getUri().toString());
        assertEquals(null, updateDialog());
    }

    @Test
    public void theNewestVersionIsLeftAlone() throws Exception {
        installedVersion("2.1.0");
        Robolectric.buildActivity(TabMainActivity.class).setup();
        // The answer arrives on the io thread; give it the time a newer version would need
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNull(updateDialog());
    }
}
