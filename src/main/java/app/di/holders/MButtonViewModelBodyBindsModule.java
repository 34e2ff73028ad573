/*
 * Empty class whose AggregatedDeps annotation makes Hilt install MButtonViewModel_Body's
 * BindsModule into the ViewModelComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModel_Body_HiltModules.BindsModule"
)
public class MButtonViewModelBodyBindsModule {
}
