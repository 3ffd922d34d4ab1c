/*
 * Converts between Bitmap and Base64 text. bitmapToBase64 encodes a lossless PNG, and
 * base64ToBitmap decodes Base64 back into a Bitmap. base64ToPngBytes runs base64ToBitmap and then
 * re-encodes the result as PNG, so any image format BitmapFactory can read comes out as PNG bytes.
 */
package braneto.com.sighome.sigapartment.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 把bitmap转换成Base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {

        // Stays null for a null bitmap or when an IOException is caught.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // The quality value 100 is ignored for PNG, which is always lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks, which Base64.decode with
                // DEFAULT in base64ToBitmap accepts.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 把Base64转换成png格式字节流
     */
    public static byte[] base64ToPngBytes(String base64) {
        // Returns null when base64ToBitmap finds no image (empty input or bytes that are not an
        // image).
        Bitmap bitmap = base64ToBitmap(base64);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bitmapByte = bos.toByteArray();
        return bitmapByte;
    }

    /**
     * 把Base64转换成bitmap
     */
    public static Bitmap base64ToBitmap(String base64) {

        // Null and empty strings return null before any decoding.
        if (TextUtils.isEmpty(base64)) {
            return null;
        }

        // Base64.decode throws IllegalArgumentException on malformed Base64, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap;
    }
}
