/*
 * Supplies a BluetoothAudioRoute built by ManagerModule.provideBluetoothAudioRoute from the
 * Application taken from the stored provider. The annotation records a ViewModel scope, but this
 * class keeps no instance; each get() goes to the module again.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class BluetoothAudioRouteFactory implements Factory<BluetoothAudioRoute> {
  private final Provider<Application> applicationProvider;

  public BluetoothAudioRouteFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BluetoothAudioRoute get() {
    return provideBluetoothAudioRoute(applicationProvider.get());
  }

  public static BluetoothAudioRouteFactory create(Provider<Application> applicationProvider) {
    return new BluetoothAudioRouteFactory(applicationProvider);
  }

  /**
   * Throws a NullPointerException rather than return null if the module gives null.
   */
  public static BluetoothAudioRoute provideBluetoothAudioRoute(Application application) {
    return Preconditions.checkNotNullFromProvides(ManagerModule.INSTANCE.provideBluetoothAudioRoute(application));
  }
}
