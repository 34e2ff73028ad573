/*
 * Supplies BaseQuickGuideViewModel instances to the dependency graph: each get() takes an
 * AsyncImageRepository from the held provider and hands it to the view-model constructor through
 * newBaseQuickGuideViewModel. create wraps a provider in a new factory.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@dagger.internal.ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseQuickGuideViewModel_Factory implements dagger.internal.Factory<BaseQuickGuideViewModel> {
  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public BaseQuickGuideViewModel_Factory(javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  @Override
  public BaseQuickGuideViewModel get() {
    // Asks the provider on every call, so each view model gets whatever repository instance the
    // provider returns at that moment.
    return newBaseQuickGuideViewModel(asyncImageRepositoryProvider.get());
  }

  public static BaseQuickGuideViewModel_Factory create(javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new BaseQuickGuideViewModel_Factory(asyncImageRepositoryProvider);
  }

  public static BaseQuickGuideViewModel newBaseQuickGuideViewModel(
      AsyncImageRepository asyncImageRepository) {
    return new BaseQuickGuideViewModel(asyncImageRepository);
  }
}
