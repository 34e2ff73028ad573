/*
 * Supplies, as a Factory, the key string returned by LedIntensityViewModel_HiltModules.KeyModule,
 * and checks on each call that the key is non-null. Because the factory holds no state, every
 * caller shares one instance.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.light;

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
public final class ViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static ViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(LedIntensityViewModel_HiltModules.KeyModule.provideKey());
  }

  // Uses the holder idiom: the JVM creates INSTANCE the first time getInstance is called, without
  // any explicit locking.
  private static final class InstanceHolder {
    private static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();

    static ViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
