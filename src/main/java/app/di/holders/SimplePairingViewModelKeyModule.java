/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the pairing.simple
 * SimplePairingViewModel's KeyModule into the ActivityRetainedComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModel_HiltModules.KeyModule"
)
public class SimplePairingViewModelKeyModule {
}
