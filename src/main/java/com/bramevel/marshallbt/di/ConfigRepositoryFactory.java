/*
 * Supplies a ConfigVersionSource built by AppModule.provideS3ConfigRepository from an
 * S3BucketDataSource and a Gson. Each input is taken from its provider only when get() runs. The
 * value handed out is whatever that module method returns, typed as ConfigVersionSource.
 */
package com.bramevel.marshallbt.di;

import com.google.gson.Gson;

import com.bramevel.marshallbt.repository.config.ConfigVersionSource;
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
public final class ConfigRepositoryFactory implements Factory<ConfigVersionSource> {
  private final Provider<S3BucketDataSource> s3BucketDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  public ConfigRepositoryFactory(Provider<S3BucketDataSource> s3BucketDataSourceProvider,
      Provider<Gson> gsonProvider) {
    this.s3BucketDataSourceProvider = s3BucketDataSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ConfigVersionSource get() {
    return provideConfigRepository(s3BucketDataSourceProvider.get(), gsonProvider.get());
  }

  public static ConfigRepositoryFactory create(
      Provider<S3BucketDataSource> s3BucketDataSourceProvider, Provider<Gson> gsonProvider) {
    return new ConfigRepositoryFactory(s3BucketDataSourceProvider, gsonProvider);
  }

  /**
   * Gson is passed to the module as received; a null result becomes a NullPointerException.
   */
  public static ConfigVersionSource provideConfigRepository(
      S3BucketDataSource s3BucketDataSource, Gson gson) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideS3ConfigRepository(s3BucketDataSource, gson));
  }
}
