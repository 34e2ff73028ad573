package app.di.holders;

/**
 * BindsModule under ViewModelComponent; this is the pairing.auto package, not pairing.simple.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel_Body_HiltModules.BindsModule"
)
public class PairingViewModelBodyBindsModule {
}
