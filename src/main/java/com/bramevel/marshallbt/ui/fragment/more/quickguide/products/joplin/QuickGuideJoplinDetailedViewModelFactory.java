package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Each get() builds a new QuickGuideJoplinDetailedViewModel and asks the provider for the
 * repository on every call. newInstance builds one from a repository already in hand.
 */
@dagger.internal.e_2
@q_2
@r_2
public final class QuickGuideJoplinDetailedViewModelFactory implements dagger.internal.h_2<QuickGuideJoplinDetailedViewModel> {
  private final r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider;

  public QuickGuideJoplinDetailedViewModelFactory(
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  @Override
  public QuickGuideJoplinDetailedViewModel get() {
    return newInstance(asyncImageRepositoryProvider.get());
  }

  public static QuickGuideJoplinDetailedViewModelFactory create(
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new QuickGuideJoplinDetailedViewModelFactory(asyncImageRepositoryProvider);
  }

  public static QuickGuideJoplinDetailedViewModel newInstance(
      AsyncImageRepository asyncImageRepository) {
    return new QuickGuideJoplinDetailedViewModel(asyncImageRepository);
  }
}
