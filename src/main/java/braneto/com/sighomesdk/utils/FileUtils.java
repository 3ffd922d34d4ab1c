/*
 * Reads an entire file at a path into a byte array.
 */
package braneto.com.sighomesdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /** The whole file at path. */
    public static byte[] toByteArray(String path) throws IOException {
        // A missing or unreadable path throws from here, before any buffer is allocated.
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4096-byte chunks; the output grows as needed, so file size is not limited
            // by this buffer.
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            // Closes the stream whether reading finished or threw; any IOException still reaches
            // the caller.
            in.close();
        }
    }
}
