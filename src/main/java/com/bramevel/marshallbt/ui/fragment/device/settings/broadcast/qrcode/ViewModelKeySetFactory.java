/*
 * Supplies the key string from KeyModule.getKey under the HiltViewModelMap.KeySet qualifier.
 * create() returns one shared factory, and every get() reads the key again.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static ViewModelKeySetFactory create() {
    return ViewModelKeySetFactory.InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // checkNotNullFromProvides throws NullPointerException if getKey returns null, and otherwise
    // returns the value unchanged.
    return Preconditions.checkNotNullFromProvides(QRCodeScannerViewModelHiltModules.KeyModule.getKey());
  }

  private static final class InstanceHolder {
    private static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
  }
}
