/*
 * Registers ShareAudioViewModel with Hilt through two nested modules. One, installed in the
 * ViewModelComponent, binds the view model into a string-keyed ViewModel map. The other, installed
 * in the ActivityRetainedComponent, adds the same class-name string to the HiltViewModelMap.KeySet
 * set. The outer class only holds them and cannot be instantiated.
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

@OriginatingElement(topLevelClass = ShareAudioViewModel.class)
public final class ShareAudioViewModelHiltModule {
  private ShareAudioViewModelHiltModule() {
  }

  /**
   * The {@link Module} which maps {@link ShareAudioViewModel} to {@link ViewModel}.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ShareAudioViewModelBinding {
    private ShareAudioViewModelBinding() {
    }

    /**
     * The key must equal the string returned by className exactly; otherwise the key set lists a
     * view model the map does not contain.
     */
    @Binds
    @IntoMap
    @StringKey(value="com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(ShareAudioViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ShareAudioViewModelKey {
    private ShareAudioViewModelKey() {
    }

    /**
     * Provides the fully qualified class name of {@code ShareAudioViewModel} for the
     * {@link HiltViewModelMap.KeySet}.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String className() {
      // A literal, so this provider never returns null.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModel";
    }
  }
}
