package braneto.com.sighome.sigapartment.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Amounts shown with two decimals and the checks of the input forms (phone number, password,
 * verification code, names).
 */
public class MoneyUtil {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 6 to 16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /** The SMS verification code: 6 digits. */
    private static final Pattern VER_CODE = Pattern.compile("^\\d{6}$");
    private static final Pattern NUMERIC = Pattern.compile("^\\d+$");
    /** Names (keys, the user name) are at most 10 characters. */
    private static final int NAME_MAX_LENGTH = 10;

    /**
     * Two decimals, rounded half up: 12.5f gives "12.50".
     */
    public static String format(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(trimToEmpty(text));
    }

    public static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }

    public static boolean isPhoneNumber(String text) {
        return PHONE.matcher(trimToEmpty(text)).matches();
    }

    public static boolean isValidPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean isValidVerCode(String text) {
        return VER_CODE.matcher(trimToEmpty(text)).matches();
    }

    public static boolean isValidName(String text) {
        return text != null && text.length() <= NAME_MAX_LENGTH;
    }

    public static boolean isNumeric(String text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    /**
     * True when the text holds a character outside the Basic Multilingual Plane (emoji are
     * stored as surrogate pairs) or a symbol from the emoji blocks inside it.
     */
    public static boolean containsEmoji(String text) {
        if (text == null) return false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The last segment of a path or URL: "/sdcard/a/b.jpg" gives "b.jpg".
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * An id of this device made from its build values, the same on every call.
     */
    public static String getDeviceId() {
        String build = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(build.getBytes()).toString();
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * Four bytes, most significant first.
     */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }
}
