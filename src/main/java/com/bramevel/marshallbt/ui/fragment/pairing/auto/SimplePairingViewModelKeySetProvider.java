/*
 * Supplies the simple pairing view model's key-set string as a Dagger Factory. create returns one
 * shared instance from a nested holder class, which is initialized on first use. Both get and
 * getKeySet read the string from SimplePairingViewModelKeyModule.key().
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class SimplePairingViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return getKeySet();
  }

  public static SimplePairingViewModelKeySetProvider create() {
    return SimplePairingViewModelKeySetHolder.INSTANCE;
  }

  public static String getKeySet() {
    // checkNotNullFromProvides would throw NullPointerException for a null result. The constant
    // returned by key() always passes.
    return Preconditions.checkNotNullFromProvides(SimplePairingViewModelHiltModule.SimplePairingViewModelKeyModule.key());
  }

  private static final class SimplePairingViewModelKeySetHolder {
    /**
     * The holder class keeps the instance from being created until create() first runs.
     */
    private static final SimplePairingViewModelKeySetProvider INSTANCE = new SimplePairingViewModelKeySetProvider();
  }
}
