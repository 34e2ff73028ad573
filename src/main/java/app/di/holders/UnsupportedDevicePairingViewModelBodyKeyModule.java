package app.di.holders;

/**
 * KeyModule for pairing.unsupported, registered under ActivityRetainedComponent.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingViewModel_Body_HiltModules.KeyModule"
)
public class UnsupportedDevicePairingViewModelBodyKeyModule {
}
