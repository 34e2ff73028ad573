/*
 * Supplies the HiltViewModelMap key-set string for BtConnectionControlViewModel. It delegates to
 * ViewModelKeyModule.provideViewModelKey and rejects a null result.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static ViewModelKeySetFactory create() {
    // One stateless instance is shared through the holder class, which the JVM initialises lazily
    // on first use.
    return ViewModelKeySetFactory.SingletonHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(BtConnectionControlModules.ViewModelKeyModule.provideViewModelKey());
  }

  private static final class SingletonHolder {
    private static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
