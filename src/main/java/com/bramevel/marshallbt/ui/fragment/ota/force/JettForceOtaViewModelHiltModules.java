/*
 * Registers the force-OTA view model's Body with Hilt in two steps. One module adds its class name
 * to the key set, and the other binds Body into the view-model map under that same name, so the
 * two strings must stay identical.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force;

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
    topLevelClass = JettForceOTAViewModel.class
)
public final class JettForceOtaViewModelHiltModules {
  private JettForceOtaViewModelHiltModules() {
  }

  @Module
  @InstallIn(
      value = ActivityRetainedComponent.class
  )
  public static final class ViewModelBindingKeyModule {
    private ViewModelBindingKeyModule() {
    }

    @Provides
    @HiltViewModelMap.KeySet
    @IntoSet
    public static String bindingKey() {
      // Must match the StringKey on bind exactly, including the $ nested-class separator, or the
      // key-set entry and the map entry no longer line up.
      return "com.bramevel.marshallbt.ui.fragment.ota.force.JettForceOTAViewModel$Body";
    }
  }

  @Module
  @InstallIn(
      value = ViewModelComponent.class
  )
  public abstract static class BindViewModelModule {
    private BindViewModelModule() {
    }

    @Binds
    @StringKey("com.bramevel.marshallbt.ui.fragment.ota.force.JettForceOTAViewModel$Body")
    @HiltViewModelMap
    @IntoMap
    public abstract ViewModel bind(JettForceOTAViewModel.Body vm);
  }
}
