/*
 * Registers LanguageViewModel.Body with Hilt's ViewModel lookup through two modules that share one
 * class-name key string. BodyBindingModule is installed in ViewModelComponent and puts Body into
 * the HiltViewModelMap under that key. BodyKeyModule is installed in ActivityRetainedComponent and
 * adds the same key to the key set. Both strings must stay identical, including the $ before Body,
 * so the key set entry matches the map entry.
 */
package com.bramevel.marshallbt.ui.fragment.more;

import androidx.lifecycle.ViewModel;

import dagger.hilt.codegen.OriginatingElement;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = LanguageViewModel.class
)
public final class LanguageViewModelHiltModules {
  private LanguageViewModelHiltModules() {
  }

  @Module
  @InstallIn(
      ViewModelComponent.class
  )
  public static abstract class BodyBindingModule {
    private BodyBindingModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bramevel.marshallbt.ui.fragment.more.LanguageViewModel$Body")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(LanguageViewModel.Body vm);
  }

  @Module
  @InstallIn(
      ActivityRetainedComponent.class
  )
  public static final class BodyKeyModule {
    private BodyKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideBodyKey() {
      return "com.bramevel.marshallbt.ui.fragment.more.LanguageViewModel$Body";
    }
  }
}
