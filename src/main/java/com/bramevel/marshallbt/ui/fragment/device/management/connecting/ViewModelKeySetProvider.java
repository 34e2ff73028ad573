/*
 * Supplies the view model key string as a Dagger Factory: get() and provideViewModelKey both
 * return ViewModelKeyModule.viewModelKey(), checked non-null through Preconditions. The factory
 * holds no state, so create() always returns one shared instance from a holder class that is
 * initialized on first use.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static ViewModelKeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(DeviceConnectingViewModelModule.ViewModelKeyModule.viewModelKey());
  }

  private static final class InstanceHolder {
    private static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();
  }
}
