package androidx.databinding;

/**
 * The component interface the data-binding compiler writes for this app. Every binding adapter of
 * the app is static (MyBindingAdapter, BindingAdapters), so the bindings call no getter on it.
 */
public interface DataBindingComponent {
}
