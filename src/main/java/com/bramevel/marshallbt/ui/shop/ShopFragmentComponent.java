package com.bramevel.marshallbt.ui.shop;

import V5.e_2;

@T5.a_2(
        topLevelClass = ShopFragment.class
)
@e_2
@dagger.hilt.e_2(L5.c_2.class)
public interface ShopFragmentComponent {
    /**
     * Entry point that HiltShopFragment.inject calls to fill ShopFragment's fields.
     */
    void inject(ShopFragment shopFragment);

}
