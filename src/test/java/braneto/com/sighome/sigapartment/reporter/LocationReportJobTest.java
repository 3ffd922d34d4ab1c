/*
 * Checks the location report that follows a door open, against a local AppServer and the seeded
 * LockStandIn. The test fetches the device list through CommunityModelImpl and opens
 * GateKeyDetailsActivity on the first device. pump is the one loop that moves everything along: it
 * hands each BluetoothService start to the service built in setup, advances the main looper and
 * lets real time pass. On the first open a location listener registers, and the simulated fix is
 * written to the first device's site in the server's apartments table. On a second open the same
 * day no listener registers, and the stored site stays the first one.
 */
package braneto.com.sighome.sigapartment.reporter;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.module.devices.GateKeyDetailsActivity;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.service.BluetoothService;
import standin.lock.LockStandIn;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.TenantLogin.TENANT;
import static braneto.com.sighome.sigapartment.TenantLogin.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location report after an open: the lock screen opens the seeded lock (the lock stand-in),
 * the reporter takes a fix from Android's location service and the server keeps it, once a day.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationReportJobTest {
    private AppServer server;
    private Application app;
    /**
     * Created in startServer but never started directly; pump delivers each BluetoothService
     * intent the app starts to this instance.
     */
    private ServiceController<BluetoothService> sdk;
    /**
     * Gives each delivered intent a fresh, rising start id.
     */
    private int startId;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        app = RuntimeEnvironment.getApplication();
        // Cleared before and after each test, so a key cached earlier cannot end the wait for the
        // key.
        BaseApplication.keyListMap.clear();
        // Grants fine and coarse location so that location permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SIGLockApi.getInstance().initSdk(app, 4);
        sdk = Robolectric.buildService(BluetoothService.class).create();
        // The open sound plays as a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @After
    public void stopServer() {
        server.close();
        BaseApplication.keyListMap.clear();
    }

    /** Runs the lock SDK's service, the main looper and real time until done holds. */
    private void pump(String what, BooleanSupplier done) {
        // done is checked before each step, so a condition that already holds returns at once.
        // 2500 steps of 10 ms give 25 s of looper time, each with at least 1 ms of real sleep,
        // before the test fails naming what.
        for (int ms = 0; ms < 25000; ms += 10) {
            if (done.getAsBoolean()) {
                return;
            }
            Intent intent;
            // Drains every queued service start; only intents for BluetoothService reach the SDK
            // service, and the others are dropped.
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                if (BluetoothService.class.getName().equals(intent.getComponent().getClassName())) {
                    sdk.get().onStartCommand(intent, 0, ++startId);
                }
            }
            // Advances the main looper's clock by 10 ms and runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // Real time lets the background threads that talk to the server and the lock make
                // progress.
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    private String site() {
        // Reads the first device of the first apartment straight from the server's table; it has
        // no site until a report has been stored.
        JsonObject lock = server.store.table("apartments").get(0).getAsJsonObject().getAsJsonArray("devices").get(0).getAsJsonObject();
        return lock.has("site") ? lock.get("site").getAsString() : null;
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void anOpenReportsTheLocationOnceADay() {
        signIn(TENANT);
        LockStandIn.seeded();
        DevicesListRequest request = new DevicesListRequest();
        // The device comes from the server's own list, requested with a signed request, so the
        // detail screen receives the device the server knows.
        DevicesListResult devices = new CommunityModelImpl().getDevicesList(RequestSigner.sign(request), request).toBlocking().single();
        Intent detail = new Intent(app, GateKeyDetailsActivity.class).putExtra("extra_gateban", devices.getApartments().get(0).getDevices().get(0));
        GateKeyDetailsActivity screen = Robolectric.buildActivity(GateKeyDetailsActivity.class, detail).setup().get();
        // The open is clicked only once the screen has cached the lock's key under the seed device
        // id.
        pump("the key", () -> BaseApplication.keyListMap.containsKey(LockStandIn.SEED_DEVICE_ID));
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

        screen.findViewById(R.id.iv_circle).performClick();
        // The reporter asks for a fix after the open, which shows here as a location listener
        // registering.
        pump("the open", () -> !shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // The fix is at latitude 23.1291, longitude 113.2644, and the stored site is expected to
        // contain "113.2" from the longitude.
        shadowOf(locations).simulateLocation(fix(23.1291, 113.2644));
        pump("the report", () -> site() != null);
        assertTrue(site().contains("113.2"));
        String first = site();
        // No listener registers on the second open, so the growth of the open records is what
        // shows it has reached the server.
        int opens = server.store.table("open_records").size();

        // A second open the same day: the lock link settles first, as after a user's pause.
        long settled = System.currentTimeMillis() + 2000;
        // Two seconds of real time pass before the second click.
        pump("the link to settle", () -> System.currentTimeMillis() > settled);
        screen.findViewById(R.id.iv_circle).performClick();
        pump("the second open", () -> server.store.table("open_records").size() > opens);
        // No listener after the second open means the same day's open does not ask for a fix
        // again.
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        shadowOf(locations).simulateLocation(fix(39.9042, 116.4074));
        long later = System.currentTimeMillis() + 1000;
        // A second fix at another place, followed by a second of waiting, leaves the stored site
        // as it was.
        pump("a moment", () -> System.currentTimeMillis() > later);
        assertEquals(first, site());

    }
}
