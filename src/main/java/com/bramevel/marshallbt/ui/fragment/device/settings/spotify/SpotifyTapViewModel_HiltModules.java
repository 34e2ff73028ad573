/*
 * Hooks SpotifyTapViewModel.Body into Hilt with two modules: BindsModule adds the instance to the
 * string-keyed view model map in ViewModelComponent, and KeyModule adds the same key string to a
 * set in ActivityRetainedComponent.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.spotify;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SpotifyTapViewModel.class
    )
public final class SpotifyTapViewModel_HiltModules {
  private SpotifyTapViewModel_HiltModules() {
  }

  /** Binds the view model into Hilt's view model map. */
  @Module
  @InstallIn(
      dagger.hilt.android.components.ViewModelComponent.class
      )
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the nested class's binary name with a $ separator and must match the literal in
     * getViewModelKey exactly.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel$Body")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(
        SpotifyTapViewModel.Body viewModel);
  }

  @Module
  @InstallIn(
      dagger.hilt.android.components.ActivityRetainedComponent.class
      )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String getViewModelKey() {
      // Must stay identical to the StringKey on bindViewModel above.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel$Body";
    }
  }
}
