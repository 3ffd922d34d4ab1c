/*
 * Static helpers that hash a string to lowercase hex, or encrypt and decrypt bytes with AES. The
 * four digest methods share one loop and return an empty string if the algorithm is unavailable.
 * The AES pair derive the same key from a password and return null on any caught failure, so
 * ciphertext only round-trips when both sides pass the same password.
 */
package braneto.com.sighomesdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionUtils {
    /*MD5*/
    public static String MD5(String source) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently across platforms.
            messageDigest.update(source.getBytes());
            byte[] encryption = messageDigest.digest();
            StringBuilder strBuf = new StringBuilder();
            for (byte aEncryption : encryption) {
                // Masking turns the signed byte into 0 to 255, and values under 16 get a leading
                // zero so every byte yields two characters. For example, 0x0A becomes "0a", and
                // the 16-byte MD5 digest becomes 32 characters.
                int val = aEncryption & 0xff;
                if (val < 16) {
                    strBuf.append("0");
                }
                strBuf.append(Integer.toHexString(val));
            }
            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /*SHA*/
    public static String SHA(String text) {
        try {
            MessageDigest md;
            // In the standard providers "SHA" is an alias of SHA-1, so this and SHA1 return the
            // same 40-character hex.
            md = MessageDigest.getInstance("SHA");
            md.update(text.getBytes());
            byte[] sha1hash = md.digest();
            StringBuilder strBuf = new StringBuilder();
            for (byte aSha1hash : sha1hash) {
                int val = aSha1hash & 0xff;
                if (val < 16) {
                    strBuf.append("0");
                }
                strBuf.append(Integer.toHexString(val));
            }
            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /*SHA1*/
    public static String SHA1(String decript) {
        try {
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("SHA-1");
            digest.update(decript.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder strBuf = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                int val = aMessageDigest & 0xff;
                if (val < 16) {
                    strBuf.append("0");
                }
                strBuf.append(Integer.toHexString(val));
            }
            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /*SHA256*/
    public static String SHA256(String text) {
        try {
            MessageDigest md;
            // SHA-256 gives 32 bytes, so 64 hex characters.
            md = MessageDigest.getInstance("SHA-256");
            md.update(text.getBytes());
            byte[] sha256hash = md.digest();
            StringBuilder strBuf = new StringBuilder();
            for (byte aSha256hash : sha256hash) {
                int val = aSha256hash & 0xff;
                if (val < 16) {
                    strBuf.append("0");
                }
                strBuf.append(Integer.toHexString(val));
            }
            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /*AES解密*/
    public static byte[] decryptAES(byte[] ciphertext, String pwd){

        try {
            // The key is the first 16 bytes of the password's SHA-256 digest, giving an AES-128
            // key; encryptAES derives it the same way.
            byte[] enCodeFormat = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(pwd.getBytes()), 16);
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            // Bare "AES" leaves mode and padding to the provider defaults; encryptAES uses the
            // same string, so the two stay compatible.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // A wrong password or ciphertext of bad length usually ends in BadPaddingException or
            // IllegalBlockSizeException, caught below so the caller gets null.
            return cipher.doFinal(ciphertext);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*AES加密*/
    public static byte[] encryptAES(String Data, String pwd) {

        try {
            byte[] enCodeFormat = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(pwd.getBytes()), 16);
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            Cipher cipher = Cipher.getInstance("AES");// 创建密码器
            // The plaintext is encoded as UTF-8, while the password uses the default charset.
            byte[] byteContent = Data.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, key);// 初始化
            return cipher.doFinal(byteContent); // 加密
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


}
