/*
 * Supplies the AsyncImageRepository to Dagger. get() takes a GlideUrlFactory and a
 * SignatureRepository from the stored providers and passes them to
 * AppModule.provideAsyncImageRepository. create() and the public constructor both only store the
 * providers, so nothing is built until get() is called.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;
import com.bramevel.marshallbt.repository.image.cache.SignatureRepository;
import com.bramevel.marshallbt.repository.image.remote.GlideUrlFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AsyncImageRepositoryFactory implements Factory<AsyncImageRepository> {
  private final Provider<GlideUrlFactory> remoteImageRequestFactoryProvider;

  private final Provider<SignatureRepository> signatureRepositoryProvider;

  public AsyncImageRepositoryFactory(Provider<GlideUrlFactory> remoteImageRequestFactoryProvider,
      Provider<SignatureRepository> signatureRepositoryProvider) {
    this.remoteImageRequestFactoryProvider = remoteImageRequestFactoryProvider;
    this.signatureRepositoryProvider = signatureRepositoryProvider;
  }

  /**
   * Every call repeats the module call. This class does not keep one instance for the Singleton
   * scope named in its annotation.
   */
  @Override
  public AsyncImageRepository get() {
    return provideAsyncImageRepository(remoteImageRequestFactoryProvider.get(), signatureRepositoryProvider.get());
  }

  public static AsyncImageRepositoryFactory create(
      Provider<GlideUrlFactory> remoteImageRequestFactoryProvider,
      Provider<SignatureRepository> signatureRepositoryProvider) {
    return new AsyncImageRepositoryFactory(remoteImageRequestFactoryProvider, signatureRepositoryProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module into a NullPointerException.
   */
  public static AsyncImageRepository provideAsyncImageRepository(
      GlideUrlFactory remoteImageRequestFactory, SignatureRepository signatureRepository) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAsyncImageRepository(remoteImageRequestFactory, signatureRepository));
  }
}
