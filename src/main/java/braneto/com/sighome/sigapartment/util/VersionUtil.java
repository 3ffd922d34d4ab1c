/*
 * Reads the version name of this app's own installed package, giving an empty string instead of an
 * exception if the package is not found.
 */
package braneto.com.sighome.sigapartment.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name.
 */
public class VersionUtil {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
