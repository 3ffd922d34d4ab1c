package braneto.com.sighomesdk.common;

/**
 * Byte and string conversions for the lock frames. Numbers are 4 bytes, big-endian.
 */
public class StringUtils {

    /** True when s is made of the digits 0-9 only. */
    public static boolean isNumeric(String s) {
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) < '0' || s.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /** The low 32 bits of value, big-endian: 0x01020304 gives {1, 2, 3, 4}. */
    public static byte[] int2byte(long value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /** Reads up to 4 bytes big-endian; the reverse of int2byte. */
    public static int byteArrayToInt(byte[] b) {
        int value = 0;
        for (int i = 0; i < b.length && i < 4; i++) {
            value = (value << 8) | (b[i] & 0xFF);
        }
        return value;
    }

    /** "0A1b" gives {0x0A, 0x1B}; null or "" gives null. */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    /** Upper-case hex, two digits a byte; null gives "". */
    public static String bytesToHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        if (b != null) {
            for (byte x : b) {
                sb.append(String.format("%02X", x & 0xFF));
            }
        }
        return sb.toString();
    }

    /** ASCII text up to the first zero byte. */
    public static String byteToString(byte[] b) {
        if (b == null) {
            return "";
        }
        int end = 0;
        while (end < b.length && b[end] != 0) {
            end++;
        }
        return new String(b, 0, end);
    }

    /** {0xAA, 0xBB, ...} gives "AA:BB:...". */
    public static String bytesToMacString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(String.format("%02X", b[i] & 0xFF));
        }
        return sb.toString();
    }
}
