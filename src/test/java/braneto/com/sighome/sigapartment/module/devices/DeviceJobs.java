package braneto.com.sighome.sigapartment.module.devices;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.R;
import braneto.com.sighome.sigapartment.http.model.entity.result.DevicesListResult;
import braneto.com.sighome.sigapartment.widget.HudManager;
import braneto.com.sighomesdk.SIGLockApi;

import static braneto.com.sighome.sigapartment.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the device, code-key and portable-key job tests: the device list is opened and tapped as
 * the home screen's device tile leads there.
 */
public final class DeviceJobs {
    /** Positions in the tenant's apartment, in the seed's order. */
    public static final int LOCK = 0, ELECTRICITY = 1, COLD_WATER = 2, CODE_LOCK = 4;

    private DeviceJobs() {
    }

    /** Robolectric keeps static fields between tests: start each with no keys, devices or huds. */
    public static void reset() {
        BaseApplication.keyListMap.clear();
        BaseApplication.deviceMap.clear();
        DevicesListResult.NBLOCK_MODE.clear();
        HudManager.getInstance().dismissHud();
        // Robolectric's media player knows no file until told: the lock screens' open sound plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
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

    /** The message of the success or failure hud showing now, or null. */
    public static String hud() {
        Dialog latest = ShadowDialog.getLatestDialog();
        TextView message = latest == null ? null : (TextView) latest.findViewById(R.id.tv_simplehud_message);
        return message == null || !latest.isShowing() ? null : message.getText().toString();
    }
}
