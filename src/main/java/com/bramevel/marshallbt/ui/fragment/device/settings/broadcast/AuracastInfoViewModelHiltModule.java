/*
 * Registers AuracastInfoViewModel with Hilt through two nested modules. One, installed in the
 * ViewModelComponent, binds the view model into a string-keyed map of ViewModel. The other,
 * installed in the ActivityRetainedComponent, adds the same class-name string to the
 * HiltViewModelMap.KeySet set. The outer class only groups the two and cannot be instantiated.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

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

@OriginatingElement(topLevelClass = AuracastInfoViewModel.class)
public final class AuracastInfoViewModelHiltModule {
  private AuracastInfoViewModelHiltModule() {
  }

  /**
   * The {@link Module} which maps {@link AuracastInfoViewModel} to {@link ViewModel}.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class AuracastInfoViewModelBinding {
    private AuracastInfoViewModelBinding() {
    }

    /**
     * The map key must equal, character for character, the string returned by className below;
     * otherwise the key set names an entry that this map does not hold.
     */
    @Binds
    @IntoMap
    @StringKey(value="com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.AuracastInfoViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(AuracastInfoViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class AuracastInfoViewModelKey {
    private AuracastInfoViewModelKey() {
    }

    /**
     * Provides the fully qualified class name of {@code AuracastInfoViewModel} for the
     * {@link HiltViewModelMap.KeySet}.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String className() {
      // Returns a literal, so the non-null check in the key set factory always passes.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.AuracastInfoViewModel";
    }
  }
}
