package braneto.com.sighome.sigapartment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import braneto.com.sighome.sigapartment.manager.DataManager;
import braneto.com.sighome.sigapartment.manager.SessionManager;
import braneto.com.sighome.sigapartment.widget.CenterToast;
import braneto.com.sighome.sigapartment.widget.CommonDialog;
import braneto.com.sighome.sigapartment.widget.HudManager;

/**
 * Base of the app's screens: reports itself to SessionManager, shows toasts and the loading
 * dialog, and answers the session hooks the network layer calls on the screen in front.
 */
public class BaseActivity extends AppCompatActivity {

    /** True while a screen of the app is in front (between onResume and onPause). */
    public static boolean isVisible;
    /** True while no screen of the app is started. */
    public static boolean isBackground = true;

    private static int startedCount;

    protected CenterToast toast;

    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager.getInstance().addActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        startedCount++;
        isBackground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        SessionManager.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        startedCount--;
        isBackground = startedCount <= 0;
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        SessionManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public DataManager getStorage() {
        return BaseApplication.getInstance().getStorage();
    }

    public void showToast(String message) {
        if (toast == null) {
            toast = new CenterToast(this);
        }
        toast.setMessage(message);
        toast.show();
    }

    public void showLoading(String message, boolean cancelable) {
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    public void startActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * The server answered errcode 200 (server error): the wait ends; SessionManager shows the
     * message.
     */
    public void onServerError() {
        dismissLoading();
    }

    /**
     * The session is no longer valid (signed in elsewhere or expired): tells the user. The caller
     * clears the session, so the screens then offer the login.
     */
    public void showForceLogoutDialog() {
        dismissLoading();
        if (isFinishing()) return;
        new CommonDialog(this).builder()
                .setTitle("提示")
                .setMessage("登录已失效，请重新登录")
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * A door opened (the offline screen and the device list).
     */
    public void showOpenSuccess() {
        dismissLoading();
        HudManager.getInstance().showSuccess(this, "开门成功");
    }

    /**
     * Dark status bar icons on a light background (light = true), or light icons.
     */
    public static void setStatusBarLightMode(Window window, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = window.getDecorView().getSystemUiVisibility();
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
            return;
        }
        // Before Android 6 only MIUI offers dark icons, through its own window flag.
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkFlag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, light ? darkFlag : 0, darkFlag);
        } catch (Exception ignored) {
        }
    }

    /**
     * The same for Flyme before Android 6, which keeps its flag in the window attributes.
     */
    public static void setStatusBarTextDark(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
        } catch (Exception ignored) {
        }
    }

    /**
     * Lays the window out under a transparent (or, before Android 5, translucent) status bar.
     */
    public static void setTransparentStatusBar(Window window, boolean transparent) {
        if (!transparent) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
