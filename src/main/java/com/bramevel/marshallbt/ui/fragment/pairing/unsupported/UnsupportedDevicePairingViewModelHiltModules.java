package com.bramevel.marshallbt.ui.fragment.pairing.unsupported;

import J5.h_2;
import J5.i_2;

import androidx.lifecycle.h0_2;

@T5.a_2(topLevelClass = UnsupportedDevicePairingViewModel.class)
public final class UnsupportedDevicePairingViewModelHiltModules {
  private UnsupportedDevicePairingViewModelHiltModules() {
  }

  @h_2
  @dagger.hilt.e_2(L5.b_2.class)
  public static final class UnsupportedDevicePairingViewModelKeyModule {
    private UnsupportedDevicePairingViewModelKeyModule() {
    }

    @i_2
    @i6.e_2
    @dagger.hilt.android.internal.lifecycle.e_2.a_2
    public static String provideViewModelKey() {
      // The key names the nested Body class, using the "$" binary-name separator, not the outer
      // view model. It must match the string on bindViewModel exactly.
      return "com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingViewModel$Body";
    }
  }

  @h_2
  @dagger.hilt.e_2(L5.f_2.class)
  public abstract static class UnsupportedDevicePairingViewModelBindings {
    private UnsupportedDevicePairingViewModelBindings() {
    }

    /**
     * Binds Body, not the outer class, under the same key that provideViewModelKey returns.
     */
    @J5.a_2
    @i6.d_2
    @i6.h_2("com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingViewModel$Body")
    @dagger.hilt.android.internal.lifecycle.e_2
    public abstract h0_2 bindViewModel(UnsupportedDevicePairingViewModel.Body viewModel);
  }
}
