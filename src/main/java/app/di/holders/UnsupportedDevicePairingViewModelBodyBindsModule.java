package app.di.holders;

/**
 * BindsModule for pairing.unsupported under ViewModelComponent, referenced only by name.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingViewModel_Body_HiltModules.BindsModule"
)
public class UnsupportedDevicePairingViewModelBodyBindsModule {
}
