/*
 * Registers BaseQuickGuideViewModel with Hilt in two modules. ViewModelKeyModule, installed in the
 * activity-retained component, adds the view model's class name to the key set.
 * ViewModelBindingModule, installed in the view-model component, binds the view model into a
 * ViewModel map under that same string. Both literals must stay identical so the entry in the key
 * set matches the map key.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide;

import androidx.lifecycle.ViewModel;

@dagger.hilt.codegen.OriginatingElement(
  topLevelClass = BaseQuickGuideViewModel.class
)
public final class QuickGuideViewModelModule {
  private QuickGuideViewModelModule() {
  }

  @dagger.Module
  @dagger.hilt.InstallIn({
      dagger.hilt.android.components.ActivityRetainedComponent.class
  })
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @dagger.Provides
    @dagger.multibindings.IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String getViewModelClassName(
    ) {
      // Must equal the StringKey below.
      return "com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideViewModel";
    }
  }

  @dagger.Module
  @dagger.hilt.InstallIn(
    dagger.hilt.android.components.ViewModelComponent.class
  )
  public static abstract class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey(
      "com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideViewModel"
    )
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindBaseQuickGuideViewModel(BaseQuickGuideViewModel vm);
  }
}
