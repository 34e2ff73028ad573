/*
 * Supplies the SimplePairingViewModel key string to Dagger's graph by calling the key module's
 * provideViewModelKey and rejecting a null result through checkNotNullFromProvides. The factory
 * holds no state, so create always returns the one instance that the nested holder class builds
 * lazily.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.simple;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SimplePairingKeySetFactory implements Factory<String> {
  public static SimplePairingKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(
        SimplePairingViewModelHiltModules.SimplePairingViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return provideKeySet();
  }

  private static final class InstanceHolder {
    private static final SimplePairingKeySetFactory INSTANCE = new SimplePairingKeySetFactory();
  }
}
