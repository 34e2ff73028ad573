/*
 * Builds SimplePairingViewModel.Body instances for injection from three providers: the
 * Application, a SavedStateHandle and a DeviceManager. get() queries each provider on every call
 * and passes the results to the Body constructor in that order. create does the same as the
 * constructor, and newInstance builds a Body from dependencies already resolved.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.device.DeviceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SimplePairingViewModelBodyFactory implements Factory<SimplePairingViewModel.Body> {
  /**
   * Holds providers, not values, so each get() resolves its dependencies at call time.
   */
  private final Provider<Application> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public SimplePairingViewModelBodyFactory(Provider<Application> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public SimplePairingViewModel.Body get() {
    // The argument order must match the Body constructor: context, then saved state, then device
    // manager.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), deviceManagerProvider.get());
  }

  public static SimplePairingViewModelBodyFactory create(Provider<Application> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new SimplePairingViewModelBodyFactory(contextProvider, savedStateHandleProvider, deviceManagerProvider);
  }

  public static SimplePairingViewModel.Body newInstance(Application context,
      SavedStateHandle savedStateHandle, DeviceManager deviceManager) {
    // Performs no null checks and hands the values straight to the constructor.
    return new SimplePairingViewModel.Body(context, savedStateHandle, deviceManager);
  }
}
