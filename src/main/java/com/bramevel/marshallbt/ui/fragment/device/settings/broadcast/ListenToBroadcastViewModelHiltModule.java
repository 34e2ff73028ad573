/*
 * Registers ListenToBroadcastViewModel with Hilt through two nested modules. The module installed
 * in the ViewModelComponent binds the view model into a string-keyed ViewModel map. The module
 * installed in the ActivityRetainedComponent contributes the same class-name string to the
 * HiltViewModelMap.KeySet set. The outer class exists only to group them and cannot be
 * instantiated.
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

@OriginatingElement(topLevelClass = ListenToBroadcastViewModel.class)
public final class ListenToBroadcastViewModelHiltModule {
  private ListenToBroadcastViewModelHiltModule() {
  }

  /**
   * The {@link Module} which maps {@link ListenToBroadcastViewModel} to {@link ViewModel}.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ListenToBroadcastViewModelBinding {
    private ListenToBroadcastViewModelBinding() {
    }

    /**
     * This key and the string returned by className must match exactly, or the key set will name a
     * view model that this map cannot supply.
     */
    @Binds
    @IntoMap
    @StringKey(value="com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ListenToBroadcastViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ListenToBroadcastViewModelKey {
    private ListenToBroadcastViewModelKey() {
    }

    /**
     * Provides the fully qualified class name of {@code ListenToBroadcastViewModel} for the
     * {@link HiltViewModelMap.KeySet}.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String className() {
      // A string literal, so the provider can never return null.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel";
    }
  }
}
