/*
 * Key/value storage backed by the app's private SharedPreferences file named "sigapartment". init
 * fetches the preferences and must run before any get or put, as isReady reports. Each put opens
 * its own editor and applies it, so the change shows in memory at once and is written to disk in
 * the background. SharedPreferences keeps types, so a key must be read with the getter for the
 * type it was put with.
 */
package braneto.com.sighome.sigapartment.manager;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * DataManager over the app's SharedPreferences.
 */
public class PreferenceStorage extends DataManager {

    private static final String NAME = "sigapartment";

    private final Context context;
    private SharedPreferences preferences;

    private PreferenceStorage(Context context) {
        // The application context is kept when there is one, so an Activity passed in is not held
        // for the storage's lifetime.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PreferenceStorage create(Context context) {
        return new PreferenceStorage(context);
    }

    @Override
    public boolean isReady() {
        // This is false until init has run; every getter and putter dereferences preferences.
        return preferences != null;
    }

    @Override
    public void init() {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defValue) {
        // A key put as a boolean, such as through DataManager.put with a Boolean, makes this throw
        // ClassCastException.
        return preferences.getString(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        // apply returns without waiting for the disk write; a put that must be written before a
        // crash would need commit.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public long getLong(String key, Long defValue) {
        // The Long default is unboxed to long here.
        return preferences.getLong(key, defValue);
    }

    @Override
    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    @Override
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
