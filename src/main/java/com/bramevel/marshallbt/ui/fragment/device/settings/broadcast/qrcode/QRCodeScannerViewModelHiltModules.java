package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import i6.d_2;

@T5.a_2(topLevelClass = QRCodeScannerViewModel.class)
public final class QRCodeScannerViewModelHiltModules {
  /**
   * Not instantiable; only the nested modules are used.
   */
  private QRCodeScannerViewModelHiltModules() {
  }

  @J5.h_2
  @InstallIn(L5.b_2.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @J5.i_2
    @i6.e_2
    @HiltViewModelMap.KeySet
    public static String getKey() {
      // Must equal QRCodeScannerViewModel's fully qualified name and the string on bindViewModel.
      // If they drift apart, the key no longer matches the binding.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeScannerViewModel";
    }
  }

  @J5.h_2
  @InstallIn(L5.f_2.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @J5.a_2
    @d_2
    @i6.h_2("com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeScannerViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(QRCodeScannerViewModel vm);
  }
}
