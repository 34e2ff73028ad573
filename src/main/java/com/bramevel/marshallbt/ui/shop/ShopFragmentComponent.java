/*
 * Hilt entry point for the fragment component that injects ShopFragment's fields. HiltShopFragment
 * calls it on attach.
 */
package com.bramevel.marshallbt.ui.shop;

import dagger.hilt.internal.GeneratedEntryPoint;

@dagger.hilt.codegen.OriginatingElement(
        topLevelClass = ShopFragment.class
)
@GeneratedEntryPoint
@dagger.hilt.InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface ShopFragmentComponent {
    void inject(ShopFragment shopFragment);

}
