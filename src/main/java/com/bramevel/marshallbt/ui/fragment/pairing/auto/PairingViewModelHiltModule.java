/*
 * Registers PairingViewModel.Body with Hilt through two nested modules. One binds the Body as a
 * ViewModel into the view-model map in the ViewModelComponent. The other adds the same string to
 * the view-model key set in the ActivityRetainedComponent. The two modules use the identical
 * string, and that shared string is what pairs the map entry with its key-set entry.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = PairingViewModel.class
)
public final class PairingViewModelHiltModule {
  /**
   * Private because the outer class only groups the two nested modules.
   */
  private PairingViewModelHiltModule() {
  }

  @dagger.Module
  @InstallIn(
      dagger.hilt.android.components.ViewModelComponent.class
  )
  public abstract static class PairingViewModelBindingModule {
    private PairingViewModelBindingModule() {
    }

    /**
     * Binds the view model into the Hilt view model map.
     */
    @dagger.Binds
    @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel$Body")
    @dagger.multibindings.IntoMap
    @HiltViewModelMap
    public abstract ViewModel bindPairingViewModel(PairingViewModel.Body vm);
  }

  @dagger.Module
  @InstallIn(
      dagger.hilt.android.components.ActivityRetainedComponent.class
  )
  public static final class PairingViewModelKeyModule {
    private PairingViewModelKeyModule() {
    }

    /**
     * Provides the view model's key for the Hilt view model key set.
     */
    @dagger.Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      // Must stay identical to the StringKey on bindPairingViewModel, or the key set and the map
      // no longer line up.
      return "com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel$Body";
    }
  }
}
