package braneto.com.sighome.sigapartment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigapartment.module.devices.DeviesNewActivity;
import braneto.com.sighome.sigapartment.module.devices.GateKeyDetailsActivity;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.http.model.impl.CommunityModelImpl;
import braneto.com.sighome.sigapartment.util.RequestSigner;
import braneto.com.sighomesdk.SIGLockApi;
import braneto.com.sighomesdk.common.DataUtils;
import standin.lock.LockStandIn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the Bluetooth job tests: a logged-in tenant (what LoginPresenter stores), the lock
 * SDK started as HomeServicesFragment starts it, and a clock that runs the main looper while handing the
 * services the app starts (the SDK's BluetoothService, the app's own, the DFU service) their intents.
 */
public final class BleJobSupport {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "a123456";

    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceController<braneto.com.sighomesdk.service.BluetoothService> sdk;
    private ServiceController<braneto.com.sighome.sigapartment.service.BluetoothService> appService;
    private int startId;
    /** Real ms slept for each 10 ms of the looper's clock. */
    private long realMillisPerStep = 4;

    public BleJobSupport() {
        BaseApplication.keyListMap.clear();
        BaseApplication.deviceMap.clear();
        DataUtils.mBLueKeysMap.clear();
        DataUtils.mDevicesMap.clear();
        LoginRequest request = new LoginRequest(RequestSigner.encrypt(PASSWORD), PHONE, false);
        LoginResult login = new CommunityModelImpl().login(RequestSigner.sign(request), request).toBlocking().single();
        BaseApplication.getInstance().setSessionId(login.getSessionid());
        BaseApplication.getInstance().setUserId(login.getUsrid());
        BaseApplication.getInstance().setPhone(login.getPhone());
        sdk = Robolectric.buildService(braneto.com.sighomesdk.service.BluetoothService.class).create();
        SIGLockApi.getInstance().initSdk(app, 4);
    }

    /** Runs the looper's clock at real speed (firmware transfers run on the updater's own threads). */
    public void realTime() {
        realMillisPerStep = 10;
    }

    /** Hands the app's own BluetoothService its intents too (created on first use). */
    public braneto.com.sighome.sigapartment.service.BluetoothService appService() {
        if (appService == null) {
            appService = Robolectric.buildService(braneto.com.sighome.sigapartment.service.BluetoothService.class).create();
        }
        return appService.get();
    }

    /** Runs the clocks (main looper and real time) until done holds, for at most 40 s of lock time. */
    public void runUntil(String what, BooleanSupplier done) {
        for (int ms = 0; ms < 40000; ms += 10) {
            if (done.getAsBoolean()) {
                return;
            }
            step();
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the given time pass (the lock drops its link once the app falls silent). */
    public void pass(long millis) {
        for (int ms = 0; ms < millis; ms += 10) {
            step();
        }
    }

    private void step() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String cls = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
            if (cls.equals(braneto.com.sighomesdk.service.BluetoothService.class.getName())) {
                sdk.get().onStartCommand(intent, 0, ++startId);
            } else if (appService != null && cls.equals(braneto.com.sighome.sigapartment.service.BluetoothService.class.getName())) {
                appService.get().onStartCommand(intent, 0, ++startId);
            } else if (cls.equals(DfuService.class.getName())) {
                // Started as an IntentService is: its worker thread waits for the lock's answers,
                // which come through the main looper.
                Robolectric.buildService(DfuService.class, intent).create().startCommand(0, ++startId);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        try {
            // Real time too, for the SDK's worker threads and the downloads (at most 2.5 times
            // faster than real, so a loaded machine's threads keep up with the lock's timeouts).
            Thread.sleep(realMillisPerStep);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The open button of the first device of the device list, once the list shows. */
    public static View openButton(DeviesNewActivity list) {
        ListView rooms = (ListView) list.findViewById(R.id.device_list);
        if (rooms.getChildCount() == 0) {
            return null;
        }
        ViewGroup grid = (ViewGroup) rooms.getChildAt(0).findViewById(R.id.device_gridview);
        return grid.getChildCount() == 0 ? null : grid.getChildAt(0).findViewById(R.id.iv_open);
    }

    /** The device list, once it shows the tenant's devices (and has stored them). */
    public DeviesNewActivity deviceList() {
        DeviesNewActivity list = Robolectric.buildActivity(DeviesNewActivity.class).setup().get();
        runUntil("the device list", () -> openButton(list) != null);
        return list;
    }

    /** The lock screen, opened from the device list as the app opens it, once its keys are downloaded. */
    public GateKeyDetailsActivity lockScreen() {
        return lockScreen(0, LockStandIn.SEED_DEVICE_ID);
    }

    /** The lock screen of the lock at that place in the apartment's devices, once its keys are downloaded. */
    public GateKeyDetailsActivity lockScreen(int at, String deviceId) {
        DeviesNewActivity list = deviceList();
        GridView grid = (GridView) ((ListView) list.findViewById(R.id.device_list)).getChildAt(0)
                .findViewById(R.id.device_gridview);
        grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, at);
        Intent intent = shadowOf(list).getNextStartedActivity();
        GateKeyDetailsActivity screen = Robolectric.buildActivity(GateKeyDetailsActivity.class, intent).setup().get();
        runUntil("the keys", () -> BaseApplication.keyListMap.containsKey(deviceId));
        return screen;
    }

    /** An entry of the lock screen's menu (the popup its toolbar item opens). */
    public static View menuItem(GateKeyDetailsActivity screen, int id) {
        ((android.support.v7.widget.Toolbar) screen.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.action_share_key, 0);
        return shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The screen the given one started last, built with its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The text of the app's last toast (a CenterToast). */
    public static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }
}
