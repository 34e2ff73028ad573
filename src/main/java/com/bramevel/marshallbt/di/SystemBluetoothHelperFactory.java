/*
 * Supplies a SystemBluetoothHelper by passing the Application from its provider to
 * AppModule.provideSystemBluetoothHelper. The Application is fetched only when get() runs;
 * create() and the constructor just store the provider.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SystemBluetoothHelperFactory implements Factory<SystemBluetoothHelper> {
  private final Provider<Application> applicationProvider;

  public SystemBluetoothHelperFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SystemBluetoothHelper get() {
    return provideSystemBluetoothHelper(applicationProvider.get());
  }

  public static SystemBluetoothHelperFactory create(Provider<Application> applicationProvider) {
    return new SystemBluetoothHelperFactory(applicationProvider);
  }

  /**
   * Throws a NullPointerException rather than return null when the module yields null.
   */
  public static SystemBluetoothHelper provideSystemBluetoothHelper(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSystemBluetoothHelper(application));
  }
}
