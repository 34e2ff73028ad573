/*
 * Supplies the view-model key string from BatteryPreservationViewModelKeyModule as a Factory.
 * get() and the static provideKeySet both return that string. create() always returns the same
 * stateless instance.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery;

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
public final class BatteryPreservationViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static BatteryPreservationViewModelKeySetProvider create() {
    // The instance is shared because it holds no fields, so one object serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // Throws if the module method returns null, so a null never enters the key set.
    return Preconditions.checkNotNullFromProvides(BatteryPreservationHiltModules.BatteryPreservationViewModelKeyModule.provideViewModelKey());
  }

  // A lazy holder: INSTANCE is created when InstanceHolder is first touched, which happens on the
  // first create() call.
  private static final class InstanceHolder {
    private static final BatteryPreservationViewModelKeySetProvider INSTANCE = new BatteryPreservationViewModelKeySetProvider();
  }
}
