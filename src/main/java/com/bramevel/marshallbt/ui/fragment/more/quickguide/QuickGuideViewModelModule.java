package com.bramevel.marshallbt.ui.fragment.more.quickguide;

import androidx.lifecycle.ViewModel;

@T5.a_2(
  topLevelClass = BaseQuickGuideViewModel.class
)
public final class QuickGuideViewModelModule {
  private QuickGuideViewModelModule() {
  }

  @J5.h_2
  @dagger.hilt.InstallIn({
      L5.b_2.class
  })
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @J5.i_2
    @i6.e_2
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String getViewModelClassName(
    ) {
      // This string must match the key on bindBaseQuickGuideViewModel exactly, or the view model
      // cannot be looked up.
      return "com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideViewModel";
    }
  }

  @J5.h_2
  @dagger.hilt.InstallIn(
    L5.f_2.class
  )
  public static abstract class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    @J5.a_2
    @i6.d_2
    @i6.h_2(
      "com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideViewModel"
    )
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindBaseQuickGuideViewModel(BaseQuickGuideViewModel vm);
  }
}
