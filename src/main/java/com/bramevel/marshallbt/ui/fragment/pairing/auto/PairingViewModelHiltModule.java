package com.bramevel.marshallbt.ui.fragment.pairing.auto;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@T5.a_2(
    topLevelClass = PairingViewModel.class
)
public final class PairingViewModelHiltModule {
  /**
   * Holds only nested modules, so it is never instantiated.
   */
  private PairingViewModelHiltModule() {
  }

  @J5.h_2
  @InstallIn(
      L5.f_2.class
  )
  public abstract static class PairingViewModelBindingModule {
    private PairingViewModelBindingModule() {
    }

    /**
     * Binds the view model into the Hilt view model map.
     */
    @J5.a_2
    @i6.h_2("com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel$Body")
    @i6.d_2
    @HiltViewModelMap
    public abstract ViewModel bindPairingViewModel(PairingViewModel.Body vm);
  }

  /**
   * The key returned below is the same string as on bindPairingViewModel. Keep both in step when
   * renaming Body or its package; '$' marks the nested class.
   */
  @J5.h_2
  @InstallIn(
      L5.b_2.class
  )
  public static final class PairingViewModelKeyModule {
    private PairingViewModelKeyModule() {
    }

    /**
     * Provides the view model's key for the Hilt view model key set.
     */
    @J5.i_2
    @i6.e_2
    @HiltViewModelMap.KeySet
    public static String key() {
      return "com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel$Body";
    }
  }
}
