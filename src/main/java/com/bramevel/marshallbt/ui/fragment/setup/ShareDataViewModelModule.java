/*
 * Registers ShareDataViewModel.Body with Hilt through two nested modules keyed by the same
 * class-name string. One adds the key to the view model key set in the activity-retained
 * component. The other binds Body into the view model map in the view model component under that
 * same key.
 */
package com.bramevel.marshallbt.ui.fragment.setup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = ShareDataViewModel.class)
public final class ShareDataViewModelModule {
  /** Provides the key of {@link ShareDataViewModel.Body} for the Hilt view model key set. */
  @Module
  @InstallIn(value = dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ShareDataBodyKeyModule {
    private ShareDataBodyKeyModule() {}

    @HiltViewModelMap.KeySet
    @IntoSet
    @Provides
    public static String provideViewModelKey() {
      // Uses the binary name, with $ before the nested class. It must equal the StringKey below
      // for the set entry and the map entry to match.
      return "com.bramevel.marshallbt.ui.fragment.setup.ShareDataViewModel$Body";
    }
  }

  /** Binds {@link ShareDataViewModel.Body} into the Hilt view model map. */
  @Module
  @InstallIn(value = dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class ShareDataBodyBindingModule {
    private ShareDataBodyBindingModule() {}

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey(
        "com.bramevel.marshallbt.ui.fragment.setup.ShareDataViewModel$Body"
    )
    public abstract ViewModel bindViewModel(ShareDataViewModel.Body vm);
  }

  /**
   * Private, so only the nested modules are used.
   */
  private ShareDataViewModelModule() {}
}
