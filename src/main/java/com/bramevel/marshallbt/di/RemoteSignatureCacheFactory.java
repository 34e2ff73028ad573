/*
 * Exposes a RemoteSignatureRepository as the SignatureRepository type by passing it through
 * AppModule.provideSignatureRepository. get() asks the repository provider first, then the static
 * method checks AppModule's result for null and returns it; this factory keeps neither the
 * repository nor the result.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.repository.image.cache.RemoteSignatureRepository;
import com.bramevel.marshallbt.repository.image.cache.SignatureRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RemoteSignatureCacheFactory implements Factory<SignatureRepository> {
  /**
   * Supplies the concrete repository that AppModule turns into the SignatureRepository; read once
   * per get().
   */
  private final Provider<RemoteSignatureRepository> repositoryProvider;

  public RemoteSignatureCacheFactory(Provider<RemoteSignatureRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SignatureRepository get() {
    return provideRemoteSignatureCache(repositoryProvider.get());
  }

  public static RemoteSignatureCacheFactory create(
      Provider<RemoteSignatureRepository> repositoryProvider) {
    return new RemoteSignatureCacheFactory(repositoryProvider);
  }

  /**
   * Callable without a factory; a null from AppModule throws NullPointerException.
   */
  public static SignatureRepository provideRemoteSignatureCache(
      RemoteSignatureRepository repository) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSignatureRepository(repository));
  }
}
