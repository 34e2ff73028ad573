/*
 * Dagger factory that supplies the key string registered for MButtonViewModel.Body, read from
 * MButtonViewModelBodyModule.MButtonViewModelBodyKey.viewModelKey and checked to be non-null. The
 * factory is stateless, so one shared instance is created lazily by a holder class when create is
 * first called.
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
public final class MButtonViewModelBodyKeySetProvider implements Factory<String> {
  private static final class InstanceHolder {
    private static final MButtonViewModelBodyKeySetProvider INSTANCE = new MButtonViewModelBodyKeySetProvider();

    static MButtonViewModelBodyKeySetProvider instance() {
      return INSTANCE;
    }
  }

  public static MButtonViewModelBodyKeySetProvider create() {
    return InstanceHolder.instance();
  }

  public static String provideKeySet() {
    // The returned key names the nested class with a '$' separator, and checkNotNullFromProvides
    // throws NullPointerException if it is null.
    return Preconditions.checkNotNullFromProvides(MButtonViewModelBodyModule.MButtonViewModelBodyKey.viewModelKey());
  }

  @Override
  public String get() {
    return provideKeySet();
  }
}
