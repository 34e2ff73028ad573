/*
 * Supplies the view model key string from ShareDataBodyKeyModule as a Dagger factory, checking
 * that it isn't null.
 */
package com.bramevel.marshallbt.ui.fragment.setup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static ViewModelKeySetProvider create() {
    // Returns one shared instance, created on first use through the holder class; the factory
    // keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // Throws NullPointerException if the module ever returns null.
    return Preconditions.checkNotNullFromProvides(ShareDataViewModelModule.ShareDataBodyKeyModule.provideViewModelKey());
  }

  private static final class InstanceHolder {
    private static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
  }
}
