package braneto.com.sighome.sigapartment.util;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The "md5" header every request sends: the MD5 of the request body exactly as Gson writes it
 * (Retrofit's Gson converter sends that same text), so the server can check the body arrived
 * whole. Passwords travel and are stored as their MD5 too.
 */
public class RequestSigner {

    private static final Gson GSON = new Gson();

    public static String sign(Object request) {
        // Written as Retrofit's converter writes the body: through newJsonWriter, which (unlike
        // toJson) leaves '=' and the like unescaped, as in a base64 portrait.
        StringWriter body = new StringWriter();
        try {
            JsonWriter writer = GSON.newJsonWriter(body);
            GSON.getAdapter((Class<Object>) request.getClass()).write(writer, request);
            writer.close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return md5(body.toString());
    }

    /**
     * The password hash sent to the server and kept as "userPwd" for auto-login.
     */
    public static String encrypt(String password) {
        return md5(password);
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
