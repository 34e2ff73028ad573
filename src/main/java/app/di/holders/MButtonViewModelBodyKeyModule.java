/*
 * Empty class whose AggregatedDeps annotation makes Hilt install MButtonViewModel_Body's KeyModule
 * into the ActivityRetainedComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModel_Body_HiltModules.KeyModule"
)
public class MButtonViewModelBodyKeyModule {
}
