package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import J5.h_2;

import androidx.lifecycle.ViewModel;

@T5.a_2(
    topLevelClass=Android14InfoViewModel.class
)
public final class Android14InfoViewModel_HiltModules {
  private Android14InfoViewModel_HiltModules() {
    // Unused constructor.
  }

  @h_2
  @dagger.hilt.e_2(L5.f_2.class)
  public abstract static class BindingModule {
    private BindingModule() {
      // Unused bind constructor.
    }

    /**
     * The string in the annotation below must stay identical to the one returned by
     * provideViewModelKey.
     */
    @J5.a_2
    @i6.d_2
    @i6.h_2(
        value = "com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoViewModel"
    )
    @dagger.hilt.android.internal.lifecycle.e_2
    public abstract ViewModel bindViewModel(Android14InfoViewModel vm);
  }

  @h_2
  @dagger.hilt.e_2(L5.b_2.class)
  public static final class ProvidingModule {
    private ProvidingModule() {
      // Unused constructor.
    }

    @J5.i_2
    @i6.e_2
    @dagger.hilt.android.internal.lifecycle.e_2.a_2
    public static String provideViewModelKey() {
      return "com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoViewModel";
    }
  }
}
