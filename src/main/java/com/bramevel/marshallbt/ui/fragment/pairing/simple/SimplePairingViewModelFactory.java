/*
 * Builds SimplePairingViewModel instances for Dagger, taking the AsyncImageRepository from an
 * injected provider. The constructor and create only store that provider, and nothing is resolved
 * until get runs.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.simple;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SimplePairingViewModelFactory implements Factory<SimplePairingViewModel> {
  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public SimplePairingViewModelFactory(
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  public static SimplePairingViewModelFactory create(
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new SimplePairingViewModelFactory(asyncImageRepositoryProvider);
  }

  public static SimplePairingViewModel newInstance(AsyncImageRepository asyncImageRepository) {
    return new SimplePairingViewModel(asyncImageRepository);
  }

  @Override
  public SimplePairingViewModel get() {
    // The provider is queried on every call, so each get yields a new view model; whether the
    // repository is shared depends on how that provider is scoped.
    return newInstance(asyncImageRepositoryProvider.get());
  }
}
