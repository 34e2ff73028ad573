/*
 * Supplies an S3BucketDataSource built by AppModule.provideS3BucketDataSource from the
 * Application; the static method here is named provideConfigRepository, yet what it yields is that
 * data source. get() reads the provider on every call and keeps no result.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import com.bramevel.marshallbt.repository.config.S3BucketDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigRepositoryFactory2 implements Factory<S3BucketDataSource> {
  private final Provider<Application> applicationProvider;

  public ConfigRepositoryFactory2(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public S3BucketDataSource get() {
    return provideConfigRepository(applicationProvider.get());
  }

  public static ConfigRepositoryFactory2 create(Provider<Application> applicationProvider) {
    return new ConfigRepositoryFactory2(applicationProvider);
  }

  /**
   * A null from AppModule surfaces here as a NullPointerException.
   */
  public static S3BucketDataSource provideConfigRepository(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideS3BucketDataSource(application));
  }
}
