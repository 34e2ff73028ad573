/*
 * Registers QuickGuideLykkeViewModel with Hilt in two parts. ViewModelKeyProvider adds the view
 * model's fully qualified class name to the HiltViewModelMap key set in the activity-retained
 * component. ViewModelBindings binds the view model itself into the HiltViewModelMap under that
 * same string in the view model component.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke;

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

@OriginatingElement(topLevelClass = QuickGuideLykkeViewModel.class)
public final class QuickGuideLykkeViewModelModule {
  private QuickGuideLykkeViewModelModule() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyProvider {
    private ViewModelKeyProvider() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must stay identical to the StringKey on bindViewModel, because the key set entry and the
      // map entry are matched through this one name.
      return "com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke.QuickGuideLykkeViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindings {
    private ViewModelBindings() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke.QuickGuideLykkeViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(QuickGuideLykkeViewModel viewModel);
  }
}
