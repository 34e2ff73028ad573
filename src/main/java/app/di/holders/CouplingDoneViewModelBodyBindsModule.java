/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the BindsModule of
 * CouplingDoneViewModel_Body into the ViewModelComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel_Body_HiltModules.BindsModule"
)
public class CouplingDoneViewModelBodyBindsModule {
}
