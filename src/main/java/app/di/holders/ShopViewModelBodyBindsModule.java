package app.di.holders;

/**
 * The package is viewmodels.shop, not ui.fragment, unlike most of the other holders.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.ViewModelComponent",
    modules = "com.bramevel.marshallbt.viewmodels.shop.ShopViewModel_Body_HiltModules.BindsModule"
)
public class ShopViewModelBodyBindsModule {
}
