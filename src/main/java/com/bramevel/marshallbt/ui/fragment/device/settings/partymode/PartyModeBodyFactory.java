/*
 * Supplies PartyModeViewModel.Body instances to Dagger. The constructor keeps three providers, and
 * each get() pulls an Application, a SavedStateHandle and an AsyncImageRepository from them and
 * hands them to newInstance, which calls the Body constructor. The static create builds the
 * factory from providers, while newInstance lets a caller that already holds the three values
 * build a Body directly.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartyModeBodyFactory implements Factory<PartyModeViewModel.Body> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public PartyModeBodyFactory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  @Override
  public PartyModeViewModel.Body get() {
    // The providers are queried afresh on every get(), in constructor-argument order, so whether a
    // dependency is shared between Bodies is decided by its provider and not by this factory.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), asyncImageRepositoryProvider.get());
  }

  public static PartyModeBodyFactory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new PartyModeBodyFactory(applicationProvider, savedStateHandleProvider, asyncImageRepositoryProvider);
  }

  public static PartyModeViewModel.Body newInstance(Application application,
      SavedStateHandle savedStateHandle, AsyncImageRepository asyncImageRepository) {
    return new PartyModeViewModel.Body(application, savedStateHandle, asyncImageRepository);
  }
}
