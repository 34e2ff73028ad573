/*
 * Serves, as a Factory<String> qualified with HiltViewModelMap.KeySet, the key string returned by
 * PartyModeHiltModules.BodyViewModelKey.provideKey. One instance is shared through InstanceHolder,
 * which the JVM initializes on first use. provideKeySet passes the key through
 * checkNotNullFromProvides, which fails if the key is null.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode;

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
public final class PartyModeKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static PartyModeKeySetProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(PartyModeHiltModules.BodyViewModelKey.provideKey());
  }

  private static final class InstanceHolder {
    private static final PartyModeKeySetProvider INSTANCE = new PartyModeKeySetProvider();
  }
}
