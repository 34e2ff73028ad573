/*
 * Dagger factory that builds QuickGuideJoplinDetailedViewModel from an AsyncImageRepository
 * obtained through a provider, either by instance get() or by the static newInstance.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QuickGuideJoplinDetailedViewModelFactory implements dagger.internal.Factory<QuickGuideJoplinDetailedViewModel> {
  /**
   * Queried on every get(), so each call builds a new view model with whatever repository the
   * provider returns at that moment.
   */
  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public QuickGuideJoplinDetailedViewModelFactory(
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  @Override
  public QuickGuideJoplinDetailedViewModel get() {
    return newInstance(asyncImageRepositoryProvider.get());
  }

  public static QuickGuideJoplinDetailedViewModelFactory create(
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new QuickGuideJoplinDetailedViewModelFactory(asyncImageRepositoryProvider);
  }

  /**
   * Plain construction with no provider, which get() also uses once it has resolved the
   * repository.
   */
  public static QuickGuideJoplinDetailedViewModel newInstance(
      AsyncImageRepository asyncImageRepository) {
    return new QuickGuideJoplinDetailedViewModel(asyncImageRepository);
  }
}
