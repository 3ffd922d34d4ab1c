/*
 * Checks offline mode through the login screen, with no BLE involved. The test signs in and asks
 * for the device list and keys through presenters, then waits until DatabaseHelper holds devices
 * and keys for the lock. The device count stored then is recorded. Then it closes the server,
 * clears the static maps, has the connectivity shadow report no network and accepts the privacy
 * preference. A login typed into LoginActivity must then start OfflineActivity. That screen must
 * list as many rows as were stored and load the lock's keys back into keyListMap from the
 * database.
 */
package braneto.com.sighome.sigapartment.module.offline;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.binding.AbstractOfflineListBinding;
import braneto.com.sighome.sigapartment.http.model.entity.request.DevicesListRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.DownBluetoothKeysRequest;
import braneto.com.sighome.sigapartment.manager.DatabaseHelper;
import braneto.com.sighome.sigapartment.module.usermodule.LoginActivity;
import braneto.com.sighome.sigapartment.presenter.impl.DevicesListPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.DownBluetoothKeysPresenter;
import braneto.com.sighome.sigapartment.util.NetworkUtils;
import braneto.com.sighome.sigapartment.widget.WholeEditText;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static braneto.com.sighome.sigapartment.TenantLogin.PASSWORD;
import static braneto.com.sighome.sigapartment.TenantLogin.TENANT;
import static braneto.com.sighome.sigapartment.TenantLogin.binding;
import static braneto.com.sighome.sigapartment.TenantLogin.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Offline mode: the devices and keys the app stored while online are listed, with no network and
 * no server, on the screen the login opens when it finds no network.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineJobTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // The maps are static, so they are cleared before and after each test; entries left over
        // could otherwise satisfy the final containsKey.
        BaseApplication.keyListMap.clear();
        BaseApplication.deviceMap.clear();
    }

    @After
    public void stopServer() {
        server.close();
        BaseApplication.keyListMap.clear();
        BaseApplication.deviceMap.clear();
    }

    @Test
    public void withoutNetworkTheStoredLocksAreListed() {
        signIn(TENANT);
        new DevicesListPresenter().send(new DevicesListRequest());
        new DownBluetoothKeysPresenter().send(new DownBluetoothKeysRequest());
        // Both conditions are needed because the device list and key replies arrive separately, in
        // either order.
        waitFor("the stored devices and keys", () -> DatabaseHelper.getInstance().hasDevices()
                && !DatabaseHelper.getInstance().queryKeys("SL2D01A0000001").isEmpty());
        // Taken from the database so the row count is compared with what was really stored, not
        // with a fixed number.
        int stored = DatabaseHelper.getInstance().queryDevices().size();

        // Later, with no network, a login on the login screen.
        server.close();
        BaseApplication.keyListMap.clear();
        // Emptied after the online part so anything found in them later must have come from the
        // database.
        BaseApplication.deviceMap.clear();
        ConnectivityManager network = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // Confirms the app's own network check sees the shadowed state before the login runs.
        assertFalse(NetworkUtils.isNetworkConnected());
        // Set before LoginActivity is built, the same preference the fingerprint tests mark
        // accepted in their setup.
        BaseApplication.getInstance().getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("privacy", true).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((WholeEditText) login.findViewById(R.id.wet_user)).setText(TENANT);
        ((WholeEditText) login.findViewById(R.id.wet_pass)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        waitFor("the offline screen", () -> shadowOf(login).peekNextStartedActivity() != null);

        Intent offline = shadowOf(login).getNextStartedActivity();
        assertEquals(OfflineActivity.class.getName(), offline.getComponent().getClassName());
        AbstractOfflineListBinding list = binding(Robolectric.buildActivity(OfflineActivity.class, offline).setup().get());
        assertEquals(stored, list.offlineList.getAdapter().getCount());
        // Guards against both counts being zero, which would pass the equality above with nothing
        // listed.
        assertTrue(stored > 0);
        // keyListMap was emptied before the offline login, so this entry must have been loaded
        // from the database by the offline screen.
        assertTrue(BaseApplication.keyListMap.containsKey("SL2D01A0000001"));
    }
}
