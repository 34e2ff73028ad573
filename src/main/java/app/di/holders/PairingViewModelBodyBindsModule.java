/*
 * Empty class whose AggregatedDeps annotation makes Hilt install PairingViewModel_Body's
 * BindsModule into the ViewModelComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel_Body_HiltModules.BindsModule"
)
public class PairingViewModelBodyBindsModule {
}
