/*
 * Empty class whose AggregatedDeps annotation makes Hilt install ShopViewModel_Body's BindsModule
 * into the ViewModelComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.viewmodels.shop.ShopViewModel_Body_HiltModules.BindsModule"
)
public class ShopViewModelBodyBindsModule {
}
