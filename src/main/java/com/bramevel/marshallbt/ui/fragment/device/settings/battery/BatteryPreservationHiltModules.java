/*
 * Registers BatteryPreservationViewModel.Body with Hilt's view-model lookup. One module, installed
 * in the activity-retained component, adds Body's binary class name to a key set. The other,
 * installed in the view-model component, binds Body into a map under that same string. Both
 * strings must match exactly for the lookup to succeed.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = BatteryPreservationViewModel.class
)
public final class BatteryPreservationHiltModules {
  /**
   * The private constructor keeps the outer class as a container for the two nested modules.
   */
  private BatteryPreservationHiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class BatteryPreservationViewModelKeyModule {
    private BatteryPreservationViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // This is the binary name, with '$' for the nested Body class. It must equal the @StringKey
      // on bindViewModel below.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModel$Body";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BatteryPreservationViewModelBindings {
    private BatteryPreservationViewModelBindings() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModel$Body")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(BatteryPreservationViewModel.Body vm);
  }
}
