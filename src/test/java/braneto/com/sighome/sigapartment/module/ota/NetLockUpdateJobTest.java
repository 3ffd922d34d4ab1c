/*
 * Drives the network lock's remote update against AppServer with the tenant signed in.
 * PortkeyModelImpl first checks for an update, which reports version 1.0.4, then tells the server
 * to update the lock, which answers errcode "0". NetLockUpdateActivity is then built with the
 * lock's deviceid and polls the update state. The test waits for the in-progress text, advances
 * the main looper 5 s so a later poll comes due, and then waits for the success text. Each request
 * is signed with RequestSigner.sign just before it is sent, and toBlocking().single() waits for
 * its one reply.
 */
package braneto.com.sighome.sigapartment.module.ota;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import braneto.com.sighome.sigapartment.binding.AbstractTitleStateBinding;
import braneto.com.sighome.sigapartment.http.model.entity.request.DeviceNeedRomoteUpdateRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.NotifyDeviceUpdateRequest;
import braneto.com.sighome.sigapartment.http.model.impl.PortkeyModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import standin.server.AppServer;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static braneto.com.sighome.sigapartment.TenantLogin.TENANT;
import static braneto.com.sighome.sigapartment.TenantLogin.binding;
import static braneto.com.sighome.sigapartment.TenantLogin.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Network lock firmware: the update check finds new firmware, the lock is told to update, and the
 * progress screen (opened as the lock screen opens it) polls until the lock runs the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class NetLockUpdateJobTest {
    /**
     * One device id is used for the check, the update notice and the progress screen's extra, so
     * all three refer to the same lock.
     */
    private static final String LOCK = "SL2D01A0000001";
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        // Every test starts with the tenant signed in before any request is made.
        signIn(TENANT);
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void progressIsPolledUntilTheLockRunsTheNewFirmware() {
        PortkeyModelImpl model = new PortkeyModelImpl();
        DeviceNeedRomoteUpdateRequest check = new DeviceNeedRomoteUpdateRequest();
        check.setDeviceid(LOCK);
        // toBlocking().single() blocks until the observable emits and fails unless it emits
        // exactly one item.
        assertEquals("1.0.4", model.checkDeviceNeedRemoteUpdate(RequestSigner.sign(check), check).toBlocking().single().getDevices().get(0).getNewversion());
        NotifyDeviceUpdateRequest update = new NotifyDeviceUpdateRequest();
        update.setDevices(Collections.singletonList(new NotifyDeviceUpdateRequest.DevicesBean(LOCK)));
        assertEquals("0", model.notifyDeviceUpdate(RequestSigner.sign(update), update).toBlocking().single().getErrcode());

        NetLockUpdateActivity progress = Robolectric.buildActivity(NetLockUpdateActivity.class, new Intent().putExtra("deviceid", LOCK)).setup().get();
        AbstractTitleStateBinding state = binding(progress);
        // The first poll result shows the in-progress text; the test waits for it before moving
        // the clock.
        waitFor("the progress", () -> "正在升级，请稍后...".equals(state.updateStateText.getText().toString()));

        // The lock has taken the firmware by the next poll, and runs the published version.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the next poll", () -> "升级成功".equals(state.updateStateText.getText().toString()));
        // Once the lock runs the new version, the same check lists no devices needing an update.
        assertEquals(0, model.checkDeviceNeedRemoteUpdate(RequestSigner.sign(check), check).toBlocking().single().getDevices().size());
    }
}
