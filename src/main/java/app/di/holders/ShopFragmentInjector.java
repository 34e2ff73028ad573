/*
 * Empty class whose AggregatedDeps annotation registers ShopFragment's generated injector as a
 * FragmentComponent entry point.
 */
package app.di.holders;

@dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps(
    components = "dagger.hilt.android.components.FragmentComponent",
    entryPoints = "com.bramevel.marshallbt.ui.shop.ShopFragment_GeneratedInjector"
)
public class ShopFragmentInjector {
}
