/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the BindsModule of
 * UnsupportedDevicePairingViewModel_Body into the ViewModelComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingViewModel_Body_HiltModules.BindsModule"
)
public class UnsupportedDevicePairingViewModelBodyBindsModule {
}
