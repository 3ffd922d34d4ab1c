package android.databinding;

/**
 * Stand-in for the data binding runtime (not served on Maven Central): DataBindingUtil under the
 * short name some callers use, as in {@code f.a(view)}.
 */
public class f extends DataBindingUtil {
    protected f() {
    }
}
