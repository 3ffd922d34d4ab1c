package android.databinding;

/**
 * Stand-in for the data binding runtime's DataBindingComponent (not served on Maven Central).
 * The app defines no binding adapters, so the component carries no members; it is handed from
 * DataBindingUtil through the mapper to each binding and on to its includes.
 */
public interface DataBindingComponent {
}
