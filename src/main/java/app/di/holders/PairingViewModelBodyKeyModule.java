/*
 * Empty class whose AggregatedDeps annotation makes Hilt install PairingViewModel_Body's KeyModule
 * into the ActivityRetainedComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel_Body_HiltModules.KeyModule"
)
public class PairingViewModelBodyKeyModule {
}
