package com.ixnezo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnezo.clib.Timer;

import java.util.UUID;

public class MyUtils {
    private static final String PREFS = "ixnezo_utils";
    private static final String KEY_UUID = "uuid";

    /**
     * Whole hours from UTC, daylight saving included.
     */
    public static int getZone() {
        return Timer.getZone();
    }

    /**
     * A random id made on first use and kept in the app's preferences, so it lasts as long as the
     * install.
     */
    public static String getUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * The library hands out non-zero handles.
     */
    public static boolean isValidHandle(int handle) {
        return handle != 0;
    }
}
