/*
 * Dagger factory that builds a CacheSignatureInterceptor from a SignatureDataSource supplied
 * through a Provider.
 */
package com.bramevel.marshallbt.repository.image.remote;

import com.bramevel.marshallbt.repository.image.cache.SignatureDataSource;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SignatureKeyFactory implements dagger.internal.Factory<CacheSignatureInterceptor> {
  private final javax.inject.Provider<SignatureDataSource> signatureDataSourceProvider;

  public SignatureKeyFactory(javax.inject.Provider<SignatureDataSource> signatureDataSourceProvider) {
    this.signatureDataSourceProvider = signatureDataSourceProvider;
  }

  @Override
  public CacheSignatureInterceptor get() {
    // The provider is queried on every get, and each call builds a new interceptor because this
    // class holds no instance.
    return createSignatureKey(signatureDataSourceProvider.get());
  }

  public static SignatureKeyFactory create(javax.inject.Provider<SignatureDataSource> signatureDataSourceProvider) {
    return new SignatureKeyFactory(signatureDataSourceProvider);
  }

  /**
   * Builds directly from a data source the caller already holds. get delegates here, so both paths
   * construct the interceptor the same way.
   */
  public static CacheSignatureInterceptor createSignatureKey(SignatureDataSource signatureDataSource) {
    return new CacheSignatureInterceptor(signatureDataSource);
  }
}
