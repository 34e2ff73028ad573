/*
 * Empty class whose AggregatedDeps annotation makes Hilt install AuracastInfoViewModel's
 * BindsModule into the ViewModelComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.AuracastInfoViewModel_HiltModules.BindsModule"
)
public class AuracastInfoViewModelBindsModule {
}
