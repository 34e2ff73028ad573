package com.bramevel.marshallbt.ui.fragment.device.settings.spotify;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import J5.h_2;
import J5.i_2;

/**
 * Groups the two Hilt modules for the nested Body view model: one binds the instance, and one
 * supplies its key.
 */
@T5.a_2(
    topLevelClass = SpotifyTapViewModel.class
    )
public final class SpotifyTapViewModel_HiltModules {
  private SpotifyTapViewModel_HiltModules() {
  }

  /** Binds the view model into Hilt's view model map. */
  @h_2
  @InstallIn(
      L5.f_2.class
      )
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @J5.a_2
    @i6.d_2
    @i6.h_2("com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel$Body")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(
        SpotifyTapViewModel.Body viewModel);
  }

  @h_2
  @InstallIn(
      L5.b_2.class
      )
  public static final class KeyModule {
    private KeyModule() {
    }

    @i_2
    @i6.e_2
    @HiltViewModelMap.KeySet
    public static String getViewModelKey() {
      // Must stay identical to the string on bindViewModel above, including the '$' before Body.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel$Body";
    }
  }
}
