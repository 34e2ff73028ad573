package com.bramevel.marshallbt.di;

import android.app.Application;

import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton scope is applied by the component. A direct get() on this factory creates another
 * manager.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RenmeZoManagerFactory implements Factory<RenmeZoManager> {
  private final Provider<Application> applicationProvider;

  public RenmeZoManagerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RenmeZoManager get() {
    return provideRenmeZoManager(applicationProvider.get());
  }

  public static RenmeZoManagerFactory create(Provider<Application> applicationProvider) {
    return new RenmeZoManagerFactory(applicationProvider);
  }

  public static RenmeZoManager provideRenmeZoManager(Application application) {
    // Throws if the module returns null, so a null manager never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRenmeZoManager(application));
  }
}
