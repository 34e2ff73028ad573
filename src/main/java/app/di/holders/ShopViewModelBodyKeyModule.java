package app.di.holders;

/**
 * The viewmodels.shop KeyModule under ActivityRetainedComponent, referenced by string.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.bramevel.marshallbt.viewmodels.shop.ShopViewModel_Body_HiltModules.KeyModule"
)
public class ShopViewModelBodyKeyModule {
}
