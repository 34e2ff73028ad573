/*
 * Supplies, for injection, the key string declared by StackModeBodyKeyModule.getBodyKey. Both
 * get() and the static provideKey return that string after a non-null check, which throws if the
 * module returns null. create hands out one shared instance that is built lazily the first time
 * SingletonHolder is used.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode;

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
public final class StackModeViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static StackModeViewModelKeySetProvider create() {
    return SingletonHolder.INSTANCE;
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(StackModeViewModelHiltModules.StackModeBodyKeyModule.getBodyKey());
  }

  private static final class SingletonHolder {
    private static final StackModeViewModelKeySetProvider INSTANCE = new StackModeViewModelKeySetProvider();
  }
}
