package app.di.holders;

/**
 * KeyModule of the pairing.auto Body class, distinct from the pairing.simple holder.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModel_Body_HiltModules.KeyModule"
)
public class SimplePairingViewModelBodyKeyModule {
}
