/*
 * Registers QRCodeScannerViewModel with Hilt through two modules. KeyModule contributes the
 * class's full name to the key set in the activity-retained component. BindsModule maps that same
 * name to the view model in the view model component.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = QRCodeScannerViewModel.class)
public final class QRCodeScannerViewModelHiltModules {
  private QRCodeScannerViewModelHiltModules() {
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @dagger.Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String getKey() {
      // Must stay equal to the StringKey on bindViewModel, because the key set and the map are
      // matched by this name.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeScannerViewModel";
    }
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.Binds
    @IntoMap
    @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeScannerViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(QRCodeScannerViewModel vm);
  }
}
