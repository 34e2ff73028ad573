/*
 * Registers MButtonVModel with Hilt in two parts. MButtonVModelKey adds the view model's fully
 * qualified class name to the HiltViewModelMap key set in the activity-retained component.
 * MButtonVModelBinds binds the view model as a ViewModel into the map under the same string in the
 * view model component, so the two strings must stay identical.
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
 * Hilt modules registering {@link MButtonVModel} in the view model map.
 */
@OriginatingElement(topLevelClass = MButtonVModel.class)
public final class MButtonVModelModule {
  private MButtonVModelModule() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MButtonVModelKey {
    private MButtonVModelKey() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      // Must match the @StringKey string on bindViewModel below.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MButtonVModelBinds {
    private MButtonVModelBinds() {
    }

    /**
     * The method is abstract, so Dagger supplies the injected MButtonVModel and exposes it as
     * ViewModel without a method body.
     */
    @Binds
    @IntoMap
    @StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(MButtonVModel vmodel);
  }
}
