package braneto.com.sighome.sigapartment.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import braneto.com.sighome.sigapartment.BaseApplication;
import braneto.com.sighome.sigapartment.module.offline.OfflineActivity;
import braneto.com.sighome.sigapartment.util.NetworkUtils;
import braneto.com.sighome.sigapartment.util.callback.ApiCallbackHub;
import braneto.com.sighome.sigapartment.widget.CommonDialog;

/**
 * Knows the open screens (BaseActivity reports them) and carries out the session actions:
 * logging out, leaving the app, offline mode and the messages the server or a push sends.
 */
public class SessionManager {

    private static SessionManager instance;

    private final List<Activity> activities = new ArrayList<>();

    private Activity currentActivity;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
        currentActivity = activity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (currentActivity == activity) {
            currentActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }

    /**
     * The screen in front (the last one resumed or opened).
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Ends the signed-in session: the session id, the saved password (auto-login) and the
     * device and key caches are cleared, so the screens show the signed-out state.
     */
    public void logout() {
        BaseApplication app = BaseApplication.getInstance();
        app.getStorage().putString("userPwd", "");
        app.setSessionId("");
        BaseApplication.deviceMap.clear();
        BaseApplication.keyListMap.clear();
        ApiCallbackHub.notifySessionReset();
    }

    /**
     * Logs out after auto-login failed on a network that reaches no server, and tells the
     * registered callbacks with the network type.
     */
    public void forceLogout() {
        logout();
        ApiCallbackHub.notifyForceLogout(NetworkUtils.getNetworkType(BaseApplication.getInstance()));
    }

    /**
     * Closes every screen and ends the process.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
        currentActivity = null;
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Without a network, the doors are opened with the devices and keys kept in the database.
     */
    public void enterOfflineMode() {
        Context context = currentActivity != null ? currentActivity : BaseApplication.getInstance();
        Intent intent = new Intent(context, OfflineActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The lock rejected the key (status 0x4b): the cached keys are dropped, so that the next
     * opening downloads them again.
     */
    public void handleInvalidKey() {
        BaseApplication.keyListMap.clear();
        showMessage(false, "钥匙已失效，请重新获取钥匙");
    }

    /**
     * Shows a message on the screen in front: in a dialog, or else as a toast.
     */
    public void showMessage(boolean dialog, String message) {
        if (currentActivity == null || currentActivity.isFinishing()) {
            return;
        }
        if (dialog) {
            new CommonDialog(currentActivity).builder()
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("确定", null)
                    .show();
        } else {
            Toast.makeText(currentActivity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The app's state from the crash handler and the key refresh: false ends the app.
     */
    public void updateAppState(Context context, Boolean state) {
        if (!state) {
            exit();
        }
    }
}
