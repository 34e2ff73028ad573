package app.di.holders;

/**
 * Entry point under FragmentComponent; ShopFragment lives in ui.shop, not under ui.fragment.
 */
@f6.a_2(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bramevel.marshallbt.ui.shop.ShopFragment_GeneratedInjector"
)
public class ShopFragmentInjector {
}
