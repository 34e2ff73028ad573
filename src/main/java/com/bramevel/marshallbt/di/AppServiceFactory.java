package com.bramevel.marshallbt.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.device.DeviceManager;

import javax.inject.Provider;

/**
 * Supplies the DeviceManager that AppModule.provideDeviceManager3 builds from the Application. Each
 * get() builds again, and this class keeps nothing.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppServiceFactory implements Factory<DeviceManager> {
  private final Provider<Application> applicationProvider;

  public AppServiceFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceManager get() {
    return provideAppService(applicationProvider.get());
  }

  public static AppServiceFactory create(Provider<Application> applicationProvider) {
    return new AppServiceFactory(applicationProvider);
  }

  /**
   * Can be called without an instance. A null from provideDeviceManager3 throws a
   * NullPointerException.
   */
  public static DeviceManager provideAppService(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDeviceManager3(application));
  }
}
