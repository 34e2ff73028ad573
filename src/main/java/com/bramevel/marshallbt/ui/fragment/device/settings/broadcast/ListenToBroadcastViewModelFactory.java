/*
 * Builds ListenToBroadcastViewModel instances for Dagger from four providers: a SavedStateHandle,
 * a BaseDeviceRepository, an ApplicationEventManager and a BluetoothAudioRoute. The factory holds
 * only the providers. get pulls one value from each and passes them, in constructor order, to
 * newInstance, which calls the view model constructor directly.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ListenToBroadcastViewModelFactory implements Factory<ListenToBroadcastViewModel> {
  /**
   * Providers are held rather than values, so each get call asks them again.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

  private final Provider<ApplicationEventManager> appEventManagerProvider;

  private final Provider<BluetoothAudioRoute> bluetoothAudioRouteProvider;

  public ListenToBroadcastViewModelFactory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<BluetoothAudioRoute> bluetoothAudioRouteProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.bluetoothAudioRouteProvider = bluetoothAudioRouteProvider;
  }

  /**
   * Calls every provider on each invocation and returns a new view model each time; an exception
   * from any provider propagates out of get.
   */
  @Override
  public ListenToBroadcastViewModel get() {
    return newInstance(savedStateHandleProvider.get(), baseDeviceRepositoryProvider.get(), appEventManagerProvider.get(), bluetoothAudioRouteProvider.get());
  }

  /**
   * Unlike the key set factories, this returns a fresh factory on each call rather than a shared
   * instance.
   */
  public static ListenToBroadcastViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<BluetoothAudioRoute> bluetoothAudioRouteProvider) {
    return new ListenToBroadcastViewModelFactory(savedStateHandleProvider, baseDeviceRepositoryProvider, appEventManagerProvider, bluetoothAudioRouteProvider);
  }

  /**
   * Usable without providers when the four dependencies are already at hand; the argument order
   * must match the constructor's.
   */
  public static ListenToBroadcastViewModel newInstance(SavedStateHandle savedStateHandle,
      BaseDeviceRepository baseDeviceRepository, ApplicationEventManager appEventManager,
      BluetoothAudioRoute bluetoothAudioRoute) {
    return new ListenToBroadcastViewModel(savedStateHandle, baseDeviceRepository, appEventManager, bluetoothAudioRoute);
  }
}
