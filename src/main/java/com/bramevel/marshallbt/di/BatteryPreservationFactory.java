/*
 * Supplies the BatteryPreservationConfig: each get() fetches the Application from the injected
 * provider and passes it through provideBatteryPreservation to AppModule, so AppModule is asked
 * again on every call. The Singleton scope is only recorded as annotation metadata; this class
 * caches nothing.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import com.bramevel.marshallbt.utils.batterypreservation.BatteryPreservationConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BatteryPreservationFactory implements Factory<BatteryPreservationConfig> {
  private final Provider<Application> applicationProvider;

  public BatteryPreservationFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BatteryPreservationConfig get() {
    return provideBatteryPreservation(applicationProvider.get());
  }

  public static BatteryPreservationFactory create(Provider<Application> applicationProvider) {
    return new BatteryPreservationFactory(applicationProvider);
  }

  /**
   * Fails with a NullPointerException if AppModule.provideBatteryPreservation returns null.
   */
  public static BatteryPreservationConfig provideBatteryPreservation(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBatteryPreservation(application));
  }
}
