/*
 * Builds QRCodeScannerViewModel instances for Dagger from four Providers. The constructor or
 * create() stores the providers. Each get() then asks every provider for a value, in the order the
 * view model constructor expects, and passes them to newInstance, which calls that constructor.
 * The factory keeps no view model, so each get() yields a new one.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QRCodeScannerViewModelFactory implements Factory<QRCodeScannerViewModel> {
  /**
   * Each provider is queried afresh on every get(); whether the same object comes back depends on
   * how it was bound.
   */
  private final Provider<androidx.lifecycle.SavedStateHandle> savedStateHandleProvider;

  private final Provider<ApplicationEventManager> appEventManagerProvider;

  private final Provider<QRCodeAnalyzer> qrCodeAnalyzerProvider;

  private final Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

  public QRCodeScannerViewModelFactory(
      Provider<androidx.lifecycle.SavedStateHandle> savedStateHandleProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<QRCodeAnalyzer> qrCodeAnalyzerProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.qrCodeAnalyzerProvider = qrCodeAnalyzerProvider;
    this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
  }

  @Override
  public QRCodeScannerViewModel get() {
    // Argument order must match newInstance's parameter list: saved state, event manager,
    // analyzer, repository.
    return newInstance(savedStateHandleProvider.get(), appEventManagerProvider.get(), qrCodeAnalyzerProvider.get(), baseDeviceRepositoryProvider.get());
  }

  public static QRCodeScannerViewModelFactory create(
      Provider<androidx.lifecycle.SavedStateHandle> savedStateHandleProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<QRCodeAnalyzer> qrCodeAnalyzerProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider) {
    // Same as the constructor, offered as a static entry point.
    return new QRCodeScannerViewModelFactory(savedStateHandleProvider, appEventManagerProvider, qrCodeAnalyzerProvider, baseDeviceRepositoryProvider);
  }

  public static QRCodeScannerViewModel newInstance(SavedStateHandle savedStateHandle,
      ApplicationEventManager appEventManager, QRCodeAnalyzer qrCodeAnalyzer,
      BaseDeviceRepository baseDeviceRepository) {
    // Builds a view model from ready values, without any providers.
    return new QRCodeScannerViewModel(savedStateHandle, appEventManager, qrCodeAnalyzer, baseDeviceRepository);
  }
}
