package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;

import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

@dagger.internal.e_2
@q_2
@r_2
public final class Android14InfoViewModel_Factory implements h_2<Android14InfoViewModel> {
  private final r6.c_2<Application> appProvider;

  private final r6.c_2<SavedStateHandle> savedStateHandleProvider;

  private final r6.c_2<ApplicationEventManager> appEventManagerProvider;

  public Android14InfoViewModel_Factory(r6.c_2<Application> appProvider,
      r6.c_2<SavedStateHandle> savedStateHandleProvider,
      r6.c_2<ApplicationEventManager> appEventManagerProvider) {
    this.appProvider = appProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  @Override
  public Android14InfoViewModel get() {
    return newInstance(appProvider.get(), savedStateHandleProvider.get(), appEventManagerProvider.get());
  }

  /**
   * Returns a fresh factory on every call; nothing is cached.
   */
  public static Android14InfoViewModel_Factory create(r6.c_2<Application> appProvider,
      r6.c_2<SavedStateHandle> savedStateHandleProvider,
      r6.c_2<ApplicationEventManager> appEventManagerProvider) {
    return new Android14InfoViewModel_Factory(appProvider, savedStateHandleProvider, appEventManagerProvider);
  }

  /**
   * Argument order must match the Android14InfoViewModel constructor. This method can also be
   * called without any providers.
   */
  public static Android14InfoViewModel newInstance(Application app, SavedStateHandle savedStateHandle,
      ApplicationEventManager appEventManager) {
    return new Android14InfoViewModel(app, savedStateHandle, appEventManager);
  }
}
