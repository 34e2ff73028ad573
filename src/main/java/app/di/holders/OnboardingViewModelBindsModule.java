/*
 * Empty class whose AggregatedDeps annotation makes Hilt install OnboardingViewModel's BindsModule
 * into the ViewModelComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingViewModel_HiltModules.BindsModule"
)
public class OnboardingViewModelBindsModule {
}
