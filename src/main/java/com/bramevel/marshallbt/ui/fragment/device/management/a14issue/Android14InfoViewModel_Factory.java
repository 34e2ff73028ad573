/*
 * Dagger factory that builds Android14InfoViewModel from three providers: the Application, a
 * SavedStateHandle and an ApplicationEventManager. create() wraps the providers. get() resolves
 * each provider at call time and hands the values to newInstance, which calls the ViewModel
 * constructor directly.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class Android14InfoViewModel_Factory implements Factory<Android14InfoViewModel> {
  private final javax.inject.Provider<Application> appProvider;

  private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

  private final javax.inject.Provider<ApplicationEventManager> appEventManagerProvider;

  public Android14InfoViewModel_Factory(javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<ApplicationEventManager> appEventManagerProvider) {
    this.appProvider = appProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  @Override
  public Android14InfoViewModel get() {
    // Each get() call asks every provider again and constructs a new ViewModel; the factory caches
    // nothing.
    return newInstance(appProvider.get(), savedStateHandleProvider.get(), appEventManagerProvider.get());
  }

  public static Android14InfoViewModel_Factory create(javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<ApplicationEventManager> appEventManagerProvider) {
    return new Android14InfoViewModel_Factory(appProvider, savedStateHandleProvider, appEventManagerProvider);
  }

  /**
   * Static, so it needs no factory instance; the argument order matches the ViewModel constructor.
   */
  public static Android14InfoViewModel newInstance(Application app, SavedStateHandle savedStateHandle,
      ApplicationEventManager appEventManager) {
    return new Android14InfoViewModel(app, savedStateHandle, appEventManager);
  }
}
