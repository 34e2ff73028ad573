package com.bramevel.marshallbt.ui.fragment.device.settings.soldano;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.QualifierMetadata;
import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.r_2;

/**
 * Builds SoldaNoViewModel.Body from three providers and caches nothing: each get() resolves
 * every provider again.
 */
@e_2
@QualifierMetadata
@r_2
public final class SoldaNoViewModelBodyFactory implements h_2<SoldaNoViewModel.Body> {
  private final r6.c_2<Application> appProvider;

  private final r6.c_2<SavedStateHandle> savedStateHandleProvider;

  private final r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider;

  /**
   * Providers are stored, not resolved, so no dependency is created until get() is called.
   */
  public SoldaNoViewModelBodyFactory(r6.c_2<Application> appProvider,
      r6.c_2<SavedStateHandle> savedStateHandleProvider,
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.appProvider = appProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  public static SoldaNoViewModelBodyFactory create(
      r6.c_2<Application> appProvider,
      r6.c_2<SavedStateHandle> savedStateHandleProvider,
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new SoldaNoViewModelBodyFactory(appProvider, savedStateHandleProvider, asyncImageRepositoryProvider);
  }

  /**
   * The argument order must match the Body constructor: application, saved state, image
   * repository.
   */
  public static SoldaNoViewModel.Body newInstance(Application app, SavedStateHandle savedStateHandle,
      AsyncImageRepository asyncImageRepository) {
    return new SoldaNoViewModel.Body(app, savedStateHandle, asyncImageRepository);
  }

  @Override
  public SoldaNoViewModel.Body get() {
    // Resolved in the same order as the parameters of newInstance.
    return newInstance(appProvider.get(), savedStateHandleProvider.get(), asyncImageRepositoryProvider.get());
  }
}
