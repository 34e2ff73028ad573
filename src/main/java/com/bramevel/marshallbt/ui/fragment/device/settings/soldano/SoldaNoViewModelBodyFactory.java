/*
 * Supplies SoldaNoViewModel.Body to Dagger from the Application, a SavedStateHandle and the
 * AsyncImageRepository. The constructor and create store the providers. get() resolves them in
 * parameter order, and newInstance passes the resolved values to the Body constructor.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soldano;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

/**
 * Builds SoldaNoViewModel.Body from three providers and caches nothing: each get() resolves
 * every provider again.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SoldaNoViewModelBodyFactory implements Factory<SoldaNoViewModel.Body> {
  private final javax.inject.Provider<Application> appProvider;

  private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public SoldaNoViewModelBodyFactory(javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.appProvider = appProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  public static SoldaNoViewModelBodyFactory create(
      javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    // Static entry point that is equivalent to the constructor.
    return new SoldaNoViewModelBodyFactory(appProvider, savedStateHandleProvider, asyncImageRepositoryProvider);
  }

  public static SoldaNoViewModel.Body newInstance(Application app, SavedStateHandle savedStateHandle,
      AsyncImageRepository asyncImageRepository) {
    // Accepts dependencies that are already resolved, so a Body can be built without providers.
    return new SoldaNoViewModel.Body(app, savedStateHandle, asyncImageRepository);
  }

  @Override
  public SoldaNoViewModel.Body get() {
    // If any provider throws, no Body is created and the later providers are not queried.
    return newInstance(appProvider.get(), savedStateHandleProvider.get(), asyncImageRepositoryProvider.get());
  }
}
