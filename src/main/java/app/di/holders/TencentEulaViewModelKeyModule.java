/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the welcome-screen EULA view
 * model's KeyModule into the ActivityRetainedComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentEulaViewModel_HiltModules.KeyModule"
)
public class TencentEulaViewModelKeyModule {
}
