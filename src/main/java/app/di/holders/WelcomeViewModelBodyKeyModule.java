/*
 * Empty class whose AggregatedDeps annotation makes Hilt install WelcomeViewModel_Body's KeyModule
 * into the ActivityRetainedComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModel_Body_HiltModules.KeyModule"
)
public class WelcomeViewModelBodyKeyModule {
}
