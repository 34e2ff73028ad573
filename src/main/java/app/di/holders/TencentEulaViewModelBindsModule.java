/*
 * Empty class whose AggregatedDeps annotation makes Hilt install the welcome-screen EULA view
 * model's BindsModule into the ViewModelComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentEulaViewModel_HiltModules.BindsModule"
)
public class TencentEulaViewModelBindsModule {
}
