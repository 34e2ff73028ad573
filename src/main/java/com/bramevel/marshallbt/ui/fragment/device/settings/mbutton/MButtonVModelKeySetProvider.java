/*
 * Dagger factory that supplies the key string registered for MButtonVModel, taken from
 * MButtonVModelModule.MButtonVModelKey.viewModelKey and checked to be non-null. The factory has no
 * state, so one shared instance is created lazily by a holder class on the first create call.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton;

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
public final class MButtonVModelKeySetProvider implements Factory<String> {
  private static final class InstanceHolder {
    private static final MButtonVModelKeySetProvider INSTANCE = new MButtonVModelKeySetProvider();

    static MButtonVModelKeySetProvider instance() {
      return INSTANCE;
    }
  }

  public static MButtonVModelKeySetProvider create() {
    return InstanceHolder.instance();
  }

  public static String provideKeySet() {
    // checkNotNullFromProvides throws NullPointerException if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(MButtonVModelModule.MButtonVModelKey.viewModelKey());
  }

  @Override
  public String get() {
    return provideKeySet();
  }
}
