/*
 * Empty class whose AggregatedDeps annotation makes Hilt install MButtonVModel's BindsModule into
 * the ViewModelComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModel_HiltModules.BindsModule"
)
public class MButtonVModelBindsModule {
}
