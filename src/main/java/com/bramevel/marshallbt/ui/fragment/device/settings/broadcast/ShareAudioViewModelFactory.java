/*
 * Builds ShareAudioViewModel instances for Dagger from four providers: a SavedStateHandle, a
 * BaseDeviceRepository, an ApplicationEventManager and a QrCodeGenerator. The factory stores only
 * the providers. get takes one value from each and passes them, in constructor order, to
 * newInstance, which invokes the view model constructor directly.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QrCodeGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShareAudioViewModelFactory implements Factory<ShareAudioViewModel> {
  /**
   * Providers, not values, are stored, so each get call asks them again.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

  private final Provider<ApplicationEventManager> appEventManagerProvider;

  private final Provider<QrCodeGenerator> qrGeneratorProvider;

  public ShareAudioViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<QrCodeGenerator> qrGeneratorProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.qrGeneratorProvider = qrGeneratorProvider;
  }

  /**
   * Every provider is called on each invocation, so each call returns a new view model; an
   * exception thrown by a provider propagates out of get.
   */
  @Override
  public ShareAudioViewModel get() {
    return newInstance(savedStateHandleProvider.get(), baseDeviceRepositoryProvider.get(), appEventManagerProvider.get(), qrGeneratorProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the key set factories, which share one instance.
   */
  public static ShareAudioViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<QrCodeGenerator> qrGeneratorProvider) {
    return new ShareAudioViewModelFactory(savedStateHandleProvider, baseDeviceRepositoryProvider, appEventManagerProvider, qrGeneratorProvider);
  }

  /**
   * Callable without providers when the four dependencies are already available; the argument
   * order must match the constructor's.
   */
  public static ShareAudioViewModel newInstance(SavedStateHandle savedStateHandle,
      BaseDeviceRepository baseDeviceRepository, ApplicationEventManager appEventManager,
      QrCodeGenerator qrGenerator) {
    return new ShareAudioViewModel(savedStateHandle, baseDeviceRepository, appEventManager, qrGenerator);
  }
}
