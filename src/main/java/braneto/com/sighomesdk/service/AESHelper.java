package braneto.com.sighomesdk.service;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import braneto.com.sighome.sigapartment.service.AesCrypto;

/**
 * AES/ECB/NoPadding for the lock frames, on the app's AesCrypto: a String key longer than 16
 * characters is hex (HEAD + MAC gives 32 hex digits, 16 bytes), a shorter one is taken as UTF-8;
 * a byte[] key (the dynamic key) is used as it is. Data must be a whole number of 16-byte blocks.
 */
public class AESHelper {

    public static byte[] encrypt(byte[] data, String key) {
        return AesCrypto.encryptBytes(data, key);
    }

    public static byte[] encrypt(String data, String key) {
        return AesCrypto.encryptString(data, key);
    }

    /**
     * Throws an unchecked exception when the data or key do not fit, as OpenAction expects.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        return run(Cipher.ENCRYPT_MODE, data, new SecretKeySpec(key, "AES"));
    }

    /**
     * Returns null when the data or key do not fit.
     */
    public static byte[] decrypt(byte[] data, String key) {
        try {
            return run(Cipher.DECRYPT_MODE, data, AesCrypto.buildKey(key));
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] run(int mode, byte[] data, SecretKeySpec key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
