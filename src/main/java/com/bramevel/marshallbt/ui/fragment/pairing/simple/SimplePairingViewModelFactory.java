package com.bramevel.marshallbt.ui.fragment.pairing.simple;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Builds SimplePairingViewModel from one injected image repository. get() creates a new view model
 * on every call and keeps no instance.
 */
@e_2
@q_2
@r_2
public final class SimplePairingViewModelFactory implements h_2<SimplePairingViewModel> {
  private final r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider;

  public SimplePairingViewModelFactory(
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  public static SimplePairingViewModelFactory create(
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new SimplePairingViewModelFactory(asyncImageRepositoryProvider);
  }

  /**
   * Usable without a factory instance when the repository has already been obtained.
   */
  public static SimplePairingViewModel newInstance(AsyncImageRepository asyncImageRepository) {
    return new SimplePairingViewModel(asyncImageRepository);
  }

  @Override
  public SimplePairingViewModel get() {
    // The repository is fetched from the field at each call, never cached here.
    return newInstance(asyncImageRepositoryProvider.get());
  }
}
