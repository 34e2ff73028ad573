/*
 * Empty class whose AggregatedDeps annotation makes Hilt install MButtonVModel's KeyModule into
 * the ActivityRetainedComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModel_HiltModules.KeyModule"
)
public class MButtonVModelKeyModule {
}
