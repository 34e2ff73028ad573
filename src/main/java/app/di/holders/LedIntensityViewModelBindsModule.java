/*
 * Empty class whose AggregatedDeps annotation makes Hilt install LedIntensityViewModel's
 * BindsModule into the ViewModelComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityViewModel_HiltModules.BindsModule"
)
public class LedIntensityViewModelBindsModule {
}
