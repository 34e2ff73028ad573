/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the privacy-policy view model's
 * KeyModule into the ActivityRetainedComponent scope.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentPrivacyPolicyViewModel_HiltModules.KeyModule"
)
public class TencentPrivacyPolicyViewModelKeyModule {
}
