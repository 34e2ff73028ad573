/*
 * Registers CouplingListViewModel.Body with Hilt's view model lookup through two modules that must
 * agree on one key string: the binary class name, with the dollar sign of the nested class. The
 * ViewModelComponent module puts the Body into the map of view models under that key. The
 * ActivityRetainedComponent module adds the same key to the key set.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.list;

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

@OriginatingElement(
    topLevelClass = CouplingListViewModel.class
)
public final class CouplingListViewModelHiltModules {
  private CouplingListViewModelHiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel$Body")
    @HiltViewModelMap
    public abstract ViewModel binds(CouplingListViewModel.Body vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel$Body";
    }
  }
}
