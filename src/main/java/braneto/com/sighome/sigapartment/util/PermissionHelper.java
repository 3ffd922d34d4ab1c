/*
 * Checks whether a location provider is on, opens the system location settings, and shows a dialog
 * that names a refused permission and leads to the app's page in system settings. Each method
 * stands alone and none keeps state.
 */
package braneto.com.sighome.sigapartment.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import braneto.com.sighome.sigapartment.widget.CommonDialog;

/**
 * The location service (Bluetooth scanning needs it) and denied permissions.
 */
public class PermissionHelper {

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either GPS or network location counts as on, and a null manager counts as off.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openLocationSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Tells that the permission was refused and offers the app's settings page to grant it.
     */
    public static void showPermissionDialog(String permission, final Activity activity) {
        // The message shows only the part after the last '.', so "android.permission.CAMERA"
        // becomes "CAMERA". A name with no '.' is shown whole, because lastIndexOf gives -1 and
        // the substring starts at 0. The cancel button has no listener, so CommonDialog only
        // closes.
        new CommonDialog(activity).builder()
                .setTitle("提示")
                .setMessage("缺少权限 " + permission.substring(permission.lastIndexOf('.') + 1) + "，请在设置中开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .show();
    }
}
