package androidx.databinding;

/**
 * The component the binding classes take; the data-binding compiler generates it into each app,
 * and this app declares no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
