package braneto.com.sighome.sigapartment.util;

import android.os.Environment;

import java.io.File;

/**
 * The app's folder on external storage (downloads of the app and of lock firmware).
 */
public class StorageUtils {

    /** The app's folder, ending with a separator. */
    public static String appDir = getRootPath();

    public static String getRootPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/sigapartment/";
    }

    public static void createDir(String path) {
        new File(path).mkdirs();
    }

    /**
     * Deletes what the folder holds, sub-folders included; the folder itself stays.
     */
    public static void clearDir(String path) {
        File[] children = new File(path).listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                clearDir(child.getPath());
            }
            child.delete();
        }
    }
}
