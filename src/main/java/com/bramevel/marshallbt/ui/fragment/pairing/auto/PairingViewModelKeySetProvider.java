/*
 * Supplies the pairing view model's key-set string as a Dagger Factory. create returns one shared
 * instance from a nested holder class, which the JVM initializes on first use. Both get and
 * getKeySet read the string from PairingViewModelKeyModule.key().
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
public final class PairingViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return getKeySet();
  }

  public static PairingViewModelKeySetProvider create() {
    return PairingViewModelKeySetHolder.INSTANCE;
  }

  public static String getKeySet() {
    // checkNotNullFromProvides would throw NullPointerException if key() returned null. The
    // constant string returned there always passes.
    return Preconditions.checkNotNullFromProvides(PairingViewModelHiltModule.PairingViewModelKeyModule.key());
  }

  private static final class PairingViewModelKeySetHolder {
    /**
     * The holder idiom delays creating the instance until create() first touches this class.
     */
    private static final PairingViewModelKeySetProvider INSTANCE = new PairingViewModelKeySetProvider();
  }
}
