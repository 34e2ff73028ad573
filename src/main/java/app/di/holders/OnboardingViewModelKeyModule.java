/*
 * Empty class whose AggregatedDeps annotation makes Hilt install OnboardingViewModel's KeyModule
 * into the ActivityRetainedComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingViewModel_HiltModules.KeyModule"
)
public class OnboardingViewModelKeyModule {
}
