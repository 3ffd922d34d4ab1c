package braneto.com.sighome.sigapartment.module.devices;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighomesdk.SIGLockApi;
import rx.android.schedulers.AndroidSchedulers;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.http.api.RetrofitManager;
import braneto.com.sighome.sigapartment.callback.LoginView;
import braneto.com.sighome.sigapartment.http.model.entity.request.LoginRequest;
import braneto.com.sighome.sigapartment.http.model.entity.request.QueryContractDetailRequest;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.http.model.entity.result.LoginResult;
import braneto.com.sighome.sigapartment.presenter.impl.LoginPresenter;
import braneto.com.sighome.sigapartment.presenter.impl.QueryContractDetailPresenter;
import braneto.com.sighome.sigapartment.widget.HudManager;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the device, code-key and portable-key job tests: the tenant of the seed logs in, and the
 * device list is opened and tapped as the home screen's device tile leads there.
 */
public final class DeviceJobs {
    /** The seed's tenant and the password digest the app sends for it. */
    public static final String PHONE = "13800000001";
    public static final String PASSWD = "dc483e80a7a0bd9ef71d8cf973673924";
    /** Positions in the tenant's apartment, in the seed's order. */
    public static final int LOCK = 0, ELECTRICITY = 1, COLD_WATER = 2;

    private DeviceJobs() {
    }

    /** Robolectric keeps static fields between tests: start each with no keys, devices or huds. */
    public static void reset() {
        BaseApplication.keyListMap.clear();
        BaseApplication.deviceMap.clear();
        DevicesListResult.NBLOCK_MODE.clear();
        HudManager.getInstance().dismissHud();
        // RxAndroid keeps the main-thread scheduler of the first test's looper: bind it to this one's.
        AndroidSchedulers.reset();
        // The app's http clients would reuse connections to the previous test's server.
        RetrofitManager.reset();
        // Robolectric's media player knows no file until told: the lock screens' open sound plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Logs in through the app's login presenter, then loads the contract as the home screen does. */
    public static void login() {
        final String[] error = new String[1];
        new LoginPresenter(new LoginView() {
            @Override
            public void onLoginResult(LoginResult result) {
                if (!"0".equals(result.getErrcode())) error[0] = result.getErrcode();
            }

            @Override
            public void onLoginError(String message) {
                error[0] = message;
            }

            @Override
            public void showToast(String message) {
            }
        }).send(new LoginRequest(PASSWD, PHONE, false), false);
        waitFor("login", () -> error[0] != null || !BaseApplication.getInstance().getSessionId().isEmpty());
        if (error[0] != null) throw new AssertionError("login: " + error[0]);
        new QueryContractDetailPresenter().send(new QueryContractDetailRequest());
        waitFor("contract", () -> BaseApplication.getInstance().getCachedKey() != null);
    }

    /** The device list screen, once its apartments have loaded. */
    public static DeviesNewActivity deviceList() {
        // The home screen's device tile starts the lock SDK before it opens the list.
        SIGLockApi.getInstance().initSdk(RuntimeEnvironment.getApplication(), 4);
        DeviesNewActivity list = Robolectric.buildActivity(DeviesNewActivity.class).setup().get();
        ListView rooms = (ListView) list.findViewById(R.id.device_list);
        waitFor("device list", () -> rooms.getAdapter() != null && rooms.getAdapter().getCount() > 0);
        return list;
    }

    /** Taps a device of an apartment in the list and returns the intent of the screen it opens. */
    public static Intent tap(DeviesNewActivity list, int apartment, int device) {
        ListView rooms = (ListView) list.findViewById(R.id.device_list);
        View row = rooms.getAdapter().getView(apartment, null, rooms);
        GridView grid = (GridView) row.findViewById(R.id.device_gridview);
        grid.performItemClick(grid.getAdapter().getView(device, null, grid), device, device);
        return shadowOf(list).getNextStartedActivity();
    }

    /** The lock of the tenant's apartment, as the device list hands it to its detail screen. */
    public static Intent lockIntent() {
        return tap(deviceList(), 0, LOCK);
    }

    public static DevicesListResult.ApartmentsBean.DevicesBean device(Intent intent) {
        return (DevicesListResult.ApartmentsBean.DevicesBean) intent.getSerializableExtra("extra_gateban");
    }

    /** Opens the lock screen's menu and taps one of its entries. */
    public static void menu(GateKeyDetailsActivity detail, int entry) {
        Toolbar toolbar = (Toolbar) detail.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_share_key, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
    }

    /** A screen's private field (its binding, its list), as the screen itself reads it. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object screen, String name) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the app's latest centred toast. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** The message of the success or failure hud showing now, or null. */
    public static String hud() {
        Dialog latest = ShadowDialog.getLatestDialog();
        TextView message = latest == null ? null : (TextView) latest.findViewById(R.id.tv_simplehud_message);
        return message == null || !latest.isShowing() ? null : message.getText().toString();
    }
}
