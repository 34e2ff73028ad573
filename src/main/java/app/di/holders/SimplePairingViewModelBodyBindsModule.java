package app.di.holders;

/**
 * pairing.auto SimplePairingViewModel_Body; a separate class from the one in pairing.simple.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModel_Body_HiltModules.BindsModule"
)
public class SimplePairingViewModelBodyBindsModule {
}
