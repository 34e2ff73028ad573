/*
 * Supplies ShopViewModel.Body instances to Dagger. get takes an Application and an
 * AsyncImageRepository from the two providers and passes them to provideBody, which builds the
 * Body. The static create and provideBody serve callers that hold providers or already-resolved
 * values.
 */
package com.bramevel.marshallbt.viewmodels.shop;

import android.app.Application;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShopBodyFactory implements Factory<ShopViewModel.Body> {
  private final Provider<Application> appProvider;

  private final Provider<AsyncImageRepository> imageRepositoryProvider;

  public ShopBodyFactory(Provider<Application> appProvider,
      Provider<AsyncImageRepository> imageRepositoryProvider) {
    this.appProvider = appProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public ShopViewModel.Body get() {
    // Each call asks both providers again and builds a new Body, so nothing is cached here.
    return provideBody(appProvider.get(), imageRepositoryProvider.get());
  }

  public static ShopBodyFactory create(Provider<Application> appProvider,
      Provider<AsyncImageRepository> imageRepositoryProvider) {
    return new ShopBodyFactory(appProvider, imageRepositoryProvider);
  }

  // Builds the Body straight from resolved dependencies, without going through any provider.
  public static ShopViewModel.Body provideBody(Application app, AsyncImageRepository imageRepository) {
    return new ShopViewModel.Body(app, imageRepository);
  }
}
