package com.bramevel.marshallbt.ui.fragment.pairing.auto;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@T5.a_2(
    topLevelClass = SimplePairingViewModel.class
)
public final class SimplePairingViewModelHiltModule {
  /**
   * Holds only nested modules, so it is never instantiated.
   */
  private SimplePairingViewModelHiltModule() {
  }

  @J5.h_2
  @InstallIn(
      L5.f_2.class
  )
  public abstract static class SimplePairingViewModelBindingModule {
    private SimplePairingViewModelBindingModule() {
    }

    /**
     * Binds the view model into the Hilt view model map.
     */
    @J5.a_2
    @i6.h_2("com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModel$Body")
    @i6.d_2
    @HiltViewModelMap
    public abstract ViewModel bindSimplePairingViewModel(SimplePairingViewModel.Body vm);
  }

  /**
   * The key below repeats the string on bindSimplePairingViewModel. Keep both in step if Body or
   * its package is renamed; '$' marks the nested class.
   */
  @J5.h_2
  @InstallIn(
      L5.b_2.class
  )
  public static final class SimplePairingViewModelKeyModule {
    private SimplePairingViewModelKeyModule() {
    }

    /**
     * Provides the view model's key for the Hilt view model key set.
     */
    @J5.i_2
    @i6.e_2
    @HiltViewModelMap.KeySet
    public static String key() {
      return "com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModel$Body";
    }
  }
}
