/*
 * Provides a SignatureDataSource by passing both the Application and a Gson instance to
 * AppModule.provideImageCache. get() resolves the two providers in argument order, Application
 * first, then Gson, and returns the checked result without keeping it.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import com.google.gson.Gson;
import com.bramevel.marshallbt.repository.image.cache.SignatureDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ImageCacheFactory implements Factory<SignatureDataSource> {
  private final Provider<Application> applicationProvider;

  /**
   * The Gson handed to AppModule alongside the Application; fetched from this provider on each
   * get().
   */
  private final Provider<Gson> gsonProvider;

  public ImageCacheFactory(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SignatureDataSource get() {
    return provideImageCache(applicationProvider.get(), gsonProvider.get());
  }

  public static ImageCacheFactory create(Provider<Application> applicationProvider,
      Provider<Gson> gsonProvider) {
    return new ImageCacheFactory(applicationProvider, gsonProvider);
  }

  /**
   * A null return from AppModule.provideImageCache is turned into a NullPointerException here.
   */
  public static SignatureDataSource provideImageCache(Application application, Gson gson) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideImageCache(application, gson));
  }
}
