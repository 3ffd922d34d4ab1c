/*
 * Key/value storage kept in memory as a Properties table and written out in full to
 * storage.properties on every put. init must run first: it creates the table and loads the file
 * when the file exists. Typed puts turn their value into text, and getLong parses it back. get and
 * put hold the object's lock, so a read never sees the table halfway through a write.
 */
package braneto.com.sighome.sigapartment.manager;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * DataManager over a properties file in the app's files directory; every value is kept as text.
 */
public class FileStorage extends DataManager {

    /**
     * The file is fixed at construction, but it is not read until init.
     */
    private final File file;
    /**
     * This stays null until init; isReady reports that, and any get or put before init
     * dereferences null.
     */
    private Properties values;

    private FileStorage(Context context) {
        file = new File(context.getFilesDir(), "storage.properties");
    }

    public static FileStorage create(Context context) {
        return new FileStorage(context);
    }

    @Override
    public boolean isReady() {
        return values != null;
    }

    @Override
    public synchronized void init() {
        // A fresh table is made before the existence check, so a missing file leaves an empty
        // store rather than a null one.
        values = new Properties();
        if (!file.exists()) return;
        try (InputStream in = new FileInputStream(file)) {
            values.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized String getString(String key, String defValue) {
        return values.getProperty(key, defValue);
    }

    @Override
    public synchronized void putString(String key, String value) {
        // A null value removes the key, so a later getString returns the caller's default.
        if (value == null) values.remove(key);
        else values.setProperty(key, value);
        // The whole table is rewritten on every put; with 50 keys, a single putBoolean writes all
        // 50 again.
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getLong(String key, Long defValue) {
        // This goes through the synchronized getString, so the read is locked even though this
        // method is not.
        String value = getString(key, null);
        // A stored value that is not a decimal long, such as "true", makes Long.parseLong throw
        // NumberFormatException.
        return value == null ? defValue : Long.parseLong(value);
    }

    @Override
    public void putLong(String key, long value) {
        // The value is stored as decimal text, so 1500L is written as "1500" and getLong reads it
        // back as 1500.
        putString(key, String.valueOf(value));
    }

    @Override
    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    @Override
    public void putBoolean(String key, boolean value) {
        // The value is stored as the text "true" or "false".
        putString(key, String.valueOf(value));
    }
}
