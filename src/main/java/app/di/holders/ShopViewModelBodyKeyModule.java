/*
 * Empty class whose AggregatedDeps annotation makes Hilt install ShopViewModel_Body's KeyModule
 * into the ActivityRetainedComponent.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.viewmodels.shop.ShopViewModel_Body_HiltModules.KeyModule"
)
public class ShopViewModelBodyKeyModule {
}
