/*
 * Supplies the string from CouplingDoneViewModelKeyModule.getKey() as a Dagger Factory<String>.
 * Both get() and getKeyName() return that same string, and Preconditions.checkNotNullFromProvides
 * throws if it is null.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.done;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@dagger.internal.ScopeMetadata
public final class CouplingDoneViewModelKeySet implements Factory<String> {

  public static CouplingDoneViewModelKeySet getInstance() {
    return KeySetHolder.instance();
  }

  public static String getKeyName() {
    return Preconditions.checkNotNullFromProvides(CouplingDoneViewModelModule.CouplingDoneViewModelKeyModule.getKey());
  }

  @Override
  public String get() {
    return getKeyName();
  }

  /**
   * The JVM creates INSTANCE when the holder class is first used, which is the first getInstance
   * call, so exactly one instance is shared after that.
   */
  private static final class KeySetHolder {
    private static final CouplingDoneViewModelKeySet INSTANCE = new CouplingDoneViewModelKeySet();

    static CouplingDoneViewModelKeySet instance() {
      return INSTANCE;
    }
  }
}
