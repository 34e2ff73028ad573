package com.bramevel.marshallbt.ui.fragment.pairing.simple;

import J5.h_2;
import J5.i_2;

import L5.b_2;
import L5.f_2;

import androidx.lifecycle.h0_2;

import dagger.hilt.e_2;

@T5.a_2(topLevelClass = SimplePairingViewModel.class)
public final class SimplePairingViewModelHiltModules {
  private SimplePairingViewModelHiltModules() {
  }

  @h_2
  @e_2(b_2.class)
  public static final class SimplePairingViewModelKeyModule {
    private SimplePairingViewModelKeyModule() {
    }

    @i_2
    @i6.e_2
    @dagger.hilt.android.internal.lifecycle.e_2.a_2
    public static String provideViewModelKey() {
      // Must stay identical to the key string on bindViewModel below. Both spell the view model's
      // fully qualified class name, so moving or renaming the class means updating both.
      return "com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModel";
    }
  }

  @h_2
  @e_2(f_2.class)
  public abstract static class SimplePairingViewModelBindings {
    private SimplePairingViewModelBindings() {
    }

    /**
     * Binds the view model under the same string key that provideViewModelKey returns.
     */
    @J5.a_2
    @i6.d_2
    @i6.h_2("com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModel")
    @dagger.hilt.android.internal.lifecycle.e_2
    public abstract h0_2 bindViewModel(SimplePairingViewModel viewModel);
  }
}
