/*
 * Registers SimplePairingViewModel.Body with Hilt through two nested modules. One binds the Body
 * as a ViewModel into the view-model map in the ViewModelComponent. The other adds the matching
 * string to the key set in the ActivityRetainedComponent. Both modules use the same key string,
 * and that string links the map entry to its key-set entry.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = SimplePairingViewModel.class
)
public final class SimplePairingViewModelHiltModule {
  /**
   * Private because the outer class only groups the two nested modules.
   */
  private SimplePairingViewModelHiltModule() {
  }

  @dagger.Module
  @InstallIn(
      dagger.hilt.android.components.ViewModelComponent.class
  )
  public abstract static class SimplePairingViewModelBindingModule {
    private SimplePairingViewModelBindingModule() {
    }

    /**
     * Binds the view model into the Hilt view model map.
     */
    @dagger.Binds
    @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModel$Body")
    @dagger.multibindings.IntoMap
    @HiltViewModelMap
    public abstract ViewModel bindSimplePairingViewModel(SimplePairingViewModel.Body vm);
  }

  @dagger.Module
  @InstallIn(
      dagger.hilt.android.components.ActivityRetainedComponent.class
  )
  public static final class SimplePairingViewModelKeyModule {
    private SimplePairingViewModelKeyModule() {
    }

    /**
     * Provides the view model's key for the Hilt view model key set.
     */
    @dagger.Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      // Must stay identical to the StringKey on bindSimplePairingViewModel, or the key set and the
      // map no longer line up.
      return "com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModel$Body";
    }
  }
}
