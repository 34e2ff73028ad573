/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the privacy-policy view model's
 * BindsModule into the ViewModelComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentPrivacyPolicyViewModel_HiltModules.BindsModule"
)
public class TencentPrivacyPolicyViewModelBindsModule {
}
