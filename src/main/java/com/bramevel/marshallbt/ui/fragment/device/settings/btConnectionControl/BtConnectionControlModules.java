/*
 * Registers BtConnectionControlViewModel with Hilt in two halves. One module binds the view model
 * into the Hilt ViewModel map of the view-model component. The other adds its fully qualified
 * class name to the key set of the activity-retained component.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl;

import dagger.Module;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = BtConnectionControlViewModel.class)
public final class BtConnectionControlModules {
  /**
   * Private constructor: the class only holds the two nested modules.
   */
  private BtConnectionControlModules() {
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    /**
     * The map key must be the same string that provideViewModelKey returns, or the map entry and
     * the key-set entry will not pair up.
     */
    @dagger.multibindings.IntoMap
    @dagger.Binds
    @dagger.multibindings.StringKey(value = "com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(
        BtConnectionControlViewModel btConnectionControlViewModel);
  }

  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    /**
     * Only the key string comes from here. The view model itself is bound separately in
     * ViewModelBindingModule.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @dagger.multibindings.IntoSet
    public static String provideViewModelKey() {
      return "com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel";
    }
  }
}
