/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the pairing.simple
 * SimplePairingViewModel's BindsModule into the ViewModelComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModel_HiltModules.BindsModule"
)
public class SimplePairingViewModelBindsModule {
}
