/*
 * Dagger factory that builds a HomeScreenViewModel from ten providers. get resolves each provider
 * and passes the values to newInstance, which calls the view model constructor in a fixed order.
 * create and the public constructor only store the providers, and newInstance can also be called
 * directly with ready values. The factory keeps no state besides the providers, and each get call
 * constructs a new view model.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen;

import androidx.lifecycle.SavedStateHandle;

import app.device.DeviceManager;
import javax.inject.Provider;
import app.preferences.AppPreferences;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.model.room.MarshallRepository;
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute;
import com.bramevel.marshallbt.utils.batterypreservation.BatteryPreservationConfig;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava",
        "cast"
})
public final class HomeScreenViewModel_Factory implements Factory<HomeScreenViewModel> {
    // Each provider field is read only inside get, not at construction, so its value comes from
    // the provider at the moment a view model is built.
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<AppPreferences> commonPreferencesProvider;

    // This has the same DeviceManager type as deviceManagerProvider, so the two are told apart
    // only by argument position, and swapping them would still compile.
    private final Provider<app.device.DeviceManager> otaManagerProvider;

    private final Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

    private final Provider<app.device.DeviceManager> deviceManagerProvider;

    private final Provider<BluetoothAudioRoute> bluetoothAudioRouteProvider;

    private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;

    private final Provider<ApplicationEventManager> appEventManagerProvider;

    private final Provider<MarshallRepository> marshallRepositoryProvider;

    private final Provider<BatteryPreservationConfig> batteryPreservationConfigProvider;

    // The last parameter is named configProvider but is stored in
    // batteryPreservationConfigProvider.
    public HomeScreenViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<AppPreferences> commonPreferencesProvider,
            Provider<app.device.DeviceManager> otaManagerProvider,
            Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
            Provider<app.device.DeviceManager> deviceManagerProvider,
            Provider<BluetoothAudioRoute> bluetoothAudioRouteProvider,
            Provider<AsyncImageRepository> asyncImageRepositoryProvider,
            Provider<ApplicationEventManager> appEventManagerProvider,
            Provider<MarshallRepository> marshallRepositoryProvider,
            Provider<BatteryPreservationConfig> configProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.commonPreferencesProvider = commonPreferencesProvider;
        this.otaManagerProvider = otaManagerProvider;
        this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.bluetoothAudioRouteProvider = bluetoothAudioRouteProvider;
        this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
        this.appEventManagerProvider = appEventManagerProvider;
        this.marshallRepositoryProvider = marshallRepositoryProvider;
        this.batteryPreservationConfigProvider = configProvider;
    }

    @Override
    public HomeScreenViewModel get() {
        // Provider calls run left to right in constructor order, and whether any two calls return
        // the same object depends on how each type is bound.
        return newInstance(savedStateHandleProvider.get(), commonPreferencesProvider.get(), otaManagerProvider.get(), baseDeviceRepositoryProvider.get(), deviceManagerProvider.get(), bluetoothAudioRouteProvider.get(), asyncImageRepositoryProvider.get(), appEventManagerProvider.get(), marshallRepositoryProvider.get(), batteryPreservationConfigProvider.get());
    }

    public static HomeScreenViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<AppPreferences> commonPreferencesProvider,
            Provider<app.device.DeviceManager> otaManagerProvider,
            Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
            Provider<app.device.DeviceManager> deviceManagerProvider,
            Provider<BluetoothAudioRoute> bluetoothAudioRouteProvider,
            Provider<AsyncImageRepository> asyncImageRepositoryProvider,
            Provider<ApplicationEventManager> appEventManagerProvider,
            Provider<MarshallRepository> marshallRepositoryProvider,
            Provider<BatteryPreservationConfig> configProvider) {
        // Static entry point equivalent to the constructor; the arguments must stay in the same
        // positional order the constructor assigns to its fields.
        return new HomeScreenViewModel_Factory(savedStateHandleProvider, commonPreferencesProvider, otaManagerProvider, baseDeviceRepositoryProvider, deviceManagerProvider, bluetoothAudioRouteProvider, asyncImageRepositoryProvider, appEventManagerProvider, marshallRepositoryProvider, configProvider);
    }

    public static HomeScreenViewModel newInstance(SavedStateHandle savedStateHandle,
            AppPreferences commonPreferences, app.device.DeviceManager otaManager,
            BaseDeviceRepository baseDeviceRepository, app.device.DeviceManager deviceManager,
            BluetoothAudioRoute bluetoothAudioRoute, AsyncImageRepository asyncImageRepository,
            ApplicationEventManager appEventManager, MarshallRepository marshallRepository,
            BatteryPreservationConfig config) {
        // Argument order follows the HomeScreenViewModel constructor, with otaManager third and
        // deviceManager fifth; because both are DeviceManager, type checks would not catch a
        // reorder.
        return new HomeScreenViewModel(savedStateHandle, commonPreferences, otaManager, baseDeviceRepository, deviceManager, bluetoothAudioRoute, asyncImageRepository, appEventManager, marshallRepository, config);
    }
}
