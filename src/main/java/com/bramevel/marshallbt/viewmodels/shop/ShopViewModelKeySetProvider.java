/*
 * Supplies the string that marks ShopViewModel.Body in Hilt's view model key set. It delegates to
 * ShopBodyKeyModule.provideBodyKey and requires a non-null result.
 */
package com.bramevel.marshallbt.viewmodels.shop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShopViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  // The provider holds no state, so one shared instance is returned. A nested holder class creates
  // it the first time it is asked for.
  public static ShopViewModelKeySetProvider create() {
    return InstanceHolder.instance();
  }

  public static String provideKeySet() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(ShopViewModelModule.ShopBodyKeyModule.provideBodyKey());
  }

  private static final class InstanceHolder {
    private static final ShopViewModelKeySetProvider INSTANCE = new ShopViewModelKeySetProvider();

    static ShopViewModelKeySetProvider instance() {
      return INSTANCE;
    }
  }
}
