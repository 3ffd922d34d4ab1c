package braneto.com.sighome.sigapartment;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * For tests of screens that download with the Apache HTTP client (firmware files): android-all
 * holds a few org.apache.http classes of its own that clash with the client's, so that package is
 * loaded as a whole from the client's jar (the pom lists it before android-all).
 */
public class HttpClientTestRunner extends RobolectricTestRunner {
    public HttpClientTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The class too: sandboxes are told apart by their classes not acquired, not by packages.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http")
                .doNotAcquireClass("org.apache.http.impl.client.DefaultHttpClient").build();
    }
}
