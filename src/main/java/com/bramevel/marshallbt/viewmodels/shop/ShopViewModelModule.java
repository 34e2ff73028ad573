/*
 * Registers ShopViewModel.Body with Hilt in two parts. BindsModule puts the Body into the view
 * model map under its binary class name, and ShopBodyKeyModule adds the same name to the key set.
 * Both strings must match exactly, including the $ before the nested class name, or the key will
 * not line up with its map entry.
 */
package com.bramevel.marshallbt.viewmodels.shop;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = ShopViewModel.class
)
public final class ShopViewModelModule {
  /**
   * The private constructor stops instantiation; only the nested modules are used.
   */
  private ShopViewModelModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract method is never called. Dagger reads its annotations to file the Body under the
     * string key in the view model map.
     */
    @Binds
    @IntoMap
    @StringKey("com.bramevel.marshallbt.viewmodels.shop.ShopViewModel$Body")
    @HiltViewModelMap
    public abstract ViewModel bind(ShopViewModel.Body viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ShopBodyKeyModule {
    private ShopBodyKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideBodyKey() {
      // Must equal the StringKey in BindsModule character for character.
      return "com.bramevel.marshallbt.viewmodels.shop.ShopViewModel$Body";
    }
  }
}
