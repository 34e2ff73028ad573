package com.bramevel.marshallbt.repository.image.remote;

import com.bramevel.marshallbt.repository.image.cache.SignatureDataSource;

import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Despite the name, get returns a CacheSignatureInterceptor. Every call fetches the data source
 * again and builds a new interceptor, with no caching.
 */
@dagger.internal.e_2
@q_2
@r_2
public final class SignatureKeyFactory implements dagger.internal.h_2<CacheSignatureInterceptor> {
  private final r6.c_2<SignatureDataSource> signatureDataSourceProvider;

  public SignatureKeyFactory(r6.c_2<SignatureDataSource> signatureDataSourceProvider) {
    this.signatureDataSourceProvider = signatureDataSourceProvider;
  }

  @Override
  public CacheSignatureInterceptor get() {
    return createSignatureKey(signatureDataSourceProvider.get());
  }

  public static SignatureKeyFactory create(r6.c_2<SignatureDataSource> signatureDataSourceProvider) {
    return new SignatureKeyFactory(signatureDataSourceProvider);
  }

  public static CacheSignatureInterceptor createSignatureKey(SignatureDataSource signatureDataSource) {
    return new CacheSignatureInterceptor(signatureDataSource);
  }
}
