/*
 * Wraps AppModule.provideHttpClient as a Dagger Factory whose only input is a
 * CacheSignatureInterceptor provider. Control runs from get() to the provider, then to the static
 * provideOkHttpClient, then to AppModule, and the returned client is null-checked before it
 * leaves.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.repository.image.remote.CacheSignatureInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Supplies the okhttp3.OkHttpClient from AppModule.provideHttpClient, wired with the
 * CacheSignatureInterceptor. Each get() asks AppModule again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OkHttpClientFactory implements Factory<okhttp3.OkHttpClient> {
  /**
   * Resolved inside every get(), so the interceptor is fetched at the moment a client is
   * requested, not when the factory is built.
   */
  private final Provider<CacheSignatureInterceptor> signatureInterceptorProvider;

  public OkHttpClientFactory(Provider<CacheSignatureInterceptor> signatureInterceptorProvider) {
    this.signatureInterceptorProvider = signatureInterceptorProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    return provideOkHttpClient(signatureInterceptorProvider.get());
  }

  public static OkHttpClientFactory create(
      Provider<CacheSignatureInterceptor> signatureInterceptorProvider) {
    return new OkHttpClientFactory(signatureInterceptorProvider);
  }

  /**
   * Throws NullPointerException if provideHttpClient yields null; no client is stored.
   */
  public static okhttp3.OkHttpClient provideOkHttpClient(CacheSignatureInterceptor signatureInterceptor) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHttpClient(signatureInterceptor));
  }
}
