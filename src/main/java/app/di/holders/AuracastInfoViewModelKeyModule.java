/*
 * Empty class whose AggregatedDeps annotation makes Hilt install AuracastInfoViewModel's KeyModule
 * into the ActivityRetainedComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.AuracastInfoViewModel_HiltModules.KeyModule"
)
public class AuracastInfoViewModelKeyModule {
}
