/*
 * Registers the nested MButtonViewModel.Body with Hilt. MButtonViewModelBodyKey contributes the
 * class's binary name to the HiltViewModelMap key set in the activity-retained component.
 * MButtonViewModelBodyBinds binds the Body as a ViewModel into the map under that same string in
 * the view model component, so the two strings must stay identical.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton;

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

/**
 * Hilt modules registering {@link MButtonViewModel.Body} in the view model map.
 */
@OriginatingElement(topLevelClass = MButtonViewModel.class)
public final class MButtonViewModelBodyModule {
  private MButtonViewModelBodyModule() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MButtonViewModelBodyKey {
      private MButtonViewModelBodyKey() {
      }

      @Provides
      @IntoSet
      @HiltViewModelMap.KeySet
      public static String viewModelKey() {
          // Uses the binary name with '$' for the nested class, and must equal the @StringKey
          // string on bindViewModel below.
          return "com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModel$Body";
      }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MButtonViewModelBodyBinds {
    private MButtonViewModelBodyBinds() {
    }

    /**
     * The method is abstract, so Dagger supplies the injected Body and exposes it as ViewModel
     * without a method body.
     */
    @Binds
    @IntoMap
    @StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModel$Body")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MButtonViewModel.Body vmodel);
  }
}
