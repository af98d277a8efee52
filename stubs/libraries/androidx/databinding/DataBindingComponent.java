// Stand-in for the data-binding runtime (no registry serves it): written from the app's callers.
package androidx.databinding;

/** Marker handed through inflation to the bindings; the app defines no adapters of its own. */
public interface DataBindingComponent {
}
