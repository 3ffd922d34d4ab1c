/*
 * Robolectric shadow of one private method of Nordic DFU's ZIP reader (the served library), for
 * the JVM's working directory: the reader keys each ZIP entry by its canonical path less the
 * leading "/", which gives the entry's own name only in a process that runs in "/", as every
 * Android app does; the test JVM runs in the project folder, where every ZIP would be refused as
 * holding no application. This resolves the name as Android does; the rest of the reader is the
 * library's own.
 */
package standin.dfu;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

@Implements(className = "no.nordicsemi.android.dfu.internal.ArchiveInputStream", isInAndroidSdk = false)
public class ShadowArchiveInputStream {

    @Implementation
    protected String validateFilename(String filename, String intendedDir) throws IOException {
        return new File("/", filename).getCanonicalPath().substring(1);
    }
}
