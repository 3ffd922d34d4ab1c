package android.databinding;

/**
 * Stand-in for the data binding runtime (not served on Maven Central): the binding component
 * under the short name some of the app's binding classes declare. {@link DataBindingComponent}
 * is the same component under its full name and extends this one.
 */
public interface e {
}
