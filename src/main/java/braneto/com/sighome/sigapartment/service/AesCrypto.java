/*
 * Encrypts strings with AES in ECB mode without padding, using a key built from a string, and
 * formats bytes as hex. encryptString turns the text into UTF-8 bytes and passes them to
 * encryptBytes. encryptBytes builds the key with buildKey and returns the cipher output, or prints
 * the stack trace and returns null when any step throws. buildKey uses a string of at most 16
 * characters as its UTF-8 bytes and parses a longer one as hex through hexToBytes.
 */
package braneto.com.sighome.sigapartment.service;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
    /** 将字节数组装换为16进行字符串显示 **/
    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer(2 * buf.length);

        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF stops negative bytes from sign-extending: byte -1 becomes 255 and
            // gives "ff", while byte 5 gives "5", which the next check pads to "05".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                result.append("0");
            }
            result.append(hex);
        }
        return result.toString().toUpperCase();
    }

    /**
     * 生成key
     */
    public static SecretKeySpec buildKey(String password) {

        if (password == null) {
            password = "";
        }
        byte[] keyb = null;
        // The resulting key must be 16, 24 or 32 bytes for AES, or cipher init throws and
        // encryptBytes returns null; a 32-character hex string yields 16 bytes.
        if (password.length() > 16) {
            keyb = hexToBytes(password);
        } else {
            try {
                keyb = password.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();;
            }
        }

        SecretKeySpec key = new SecretKeySpec(keyb, "AES");
        return key;
    }


    /**
     * 加密字符串
     */
    public static byte[] encryptString(String data, String keyVersion) {
        byte[] encryptedData = null;
        byte[] dataBytes = null;
        try {
            dataBytes = data.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        encryptedData = encryptBytes(dataBytes, keyVersion);
        if (encryptedData != null) {
            toHex(encryptedData);
        }

        return encryptedData;
    }

    public static byte[] encryptBytes(byte[] data, String keyVersion) {
        try {
            SecretKeySpec key = buildKey(keyVersion);
            System.out.println(key);
            IvParameterSpec iv = new IvParameterSpec(keyVersion.getBytes());

            // With no padding the input length must be a multiple of 16 bytes, or doFinal throws
            // and null is returned; the output has the same length as the input.
            Cipher cipher = Cipher.getInstance("AES/ECB/NOPADDING");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] encryptedData = cipher.doFinal(data);
            return encryptedData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    private static byte[] hexToBytes(String str) {
        if (str == null || str.length() < 2) {
            return new byte[0];
        }

        str = str.toLowerCase();
        // An odd-length string drops its last character; each pair is parsed as base 16, so "0a1B"
        // lowercases to "0a1b" and gives bytes 0x0a and 0x1b, while a non-hex pair throws
        // NumberFormatException.
        int l = str.length() / 2;
        byte[] result = new byte[l];
        for (int i = 0; i < l; i++) {
            String tmp = str.substring(2 * i, 2 * i + 2);
            result[i] = (byte) (Integer.parseInt(tmp, 16) & 0xff);
        }
        return result;
    }

}
