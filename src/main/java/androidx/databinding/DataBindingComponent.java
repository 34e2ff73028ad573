package androidx.databinding;

/**
 * The binding component of the app. No binding adapter is an instance method, so it declares no
 * getters.
 */
public interface DataBindingComponent {
}
