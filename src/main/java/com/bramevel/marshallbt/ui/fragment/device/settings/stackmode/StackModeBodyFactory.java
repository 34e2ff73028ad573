/*
 * Builds StackModeViewModel.Body instances for dependency injection from three providers: an
 * Application, a SavedStateHandle and an AsyncImageRepository. The factory stores the providers,
 * and get() asks each one for a value on every call, then hands all three to the static
 * newInstance, which runs the Body constructor. The static create wraps a set of providers into a
 * factory. Callers that already hold the three values can call newInstance directly and skip the
 * providers.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StackModeBodyFactory implements Factory<StackModeViewModel.Body> {
  private final javax.inject.Provider<Application> appProvider;

  private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public StackModeBodyFactory(javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.appProvider = appProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  @Override
  public StackModeViewModel.Body get() {
    // Providers are queried in constructor-argument order, so each value lines up with the
    // matching Body parameter.
    return newInstance(appProvider.get(), savedStateHandleProvider.get(), asyncImageRepositoryProvider.get());
  }

  public static StackModeBodyFactory create(javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new StackModeBodyFactory(appProvider, savedStateHandleProvider, asyncImageRepositoryProvider);
  }

  public static StackModeViewModel.Body newInstance(Application app,
      SavedStateHandle savedStateHandle, AsyncImageRepository asyncImageRepository) {
    return new StackModeViewModel.Body(app, savedStateHandle, asyncImageRepository);
  }
}
