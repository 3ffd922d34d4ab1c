package braneto.com.sighome.sigapartment;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the job tests: the app's calls run on RxJava's io threads and come back through the main
 * looper, so a test runs the looper until what it waits for has happened.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Runs the main looper (and the real clock, for the io threads) until done holds, for at most 10 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper's clock moves with the real one, so messages the app delays (a login's 250 ms) arrive.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
