/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the pairing.auto
 * SimplePairingViewModel_Body's KeyModule into the ActivityRetainedComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModel_Body_HiltModules.KeyModule"
)
public class SimplePairingViewModelBodyKeyModule {
}
