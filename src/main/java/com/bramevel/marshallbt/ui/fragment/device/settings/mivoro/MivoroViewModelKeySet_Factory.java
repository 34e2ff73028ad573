/*
 * Supplies the view model's key string to Dagger by reading it from the key module and checking
 * that it is not null.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class MivoroViewModelKeySet_Factory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static MivoroViewModelKeySet_Factory create() {
    // Returns one shared instance, created when InstanceHolder is first loaded, since the factory
    // has no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // A null from the provider method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MivoroViewModel_HiltModules.KeyModule.getViewModelKey());
  }

  private static final class InstanceHolder {
    private static final MivoroViewModelKeySet_Factory INSTANCE = new MivoroViewModelKeySet_Factory();
  }
}
