package com.bramevel.marshallbt.model.device.state

import android.annotation.SuppressLint
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData
import com.bramevel.marshallbt.model.devicesettings.EcoChargingData
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData
import com.bramevel.marshallbt.model.devicesettings.autoplaypause.WearSensorDataFactory
import app.preferences.AppPreferences
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * Timber takes its tag from the class name, which at 24 characters exceeds the 23-character log
 * tag limit that Lint checks.
 */
@SuppressLint("LongLogTag")
class BLEDeviceStateController(
    private val connectivityManager: ConnectivityManager,
    private val disposables: CompositeDisposable,
    private val connectionEvents: AppPreferences
) : FeatureStateManager(),
    FeatureStateManager.FeatureListener,
    FeatureStateManager.FeatureStreams {

    /**
     * Does nothing when the feature is disabled. Otherwise the subscription is held in disposables
     * and ends when they are cleared, or after its first error, which is only logged.
     */
    private fun observeEcoCharging() {
        if (!isFeatureEnabled(Feature.ECO_CHARGING)) {
            return
        }

        // If zoundWrapper is null, the safe calls skip the whole chain and no subscription is
        // made. Emissions arriving while a different device is connected are dropped, and state is
        // written only on the main thread.
        connectivityManager.zoundWrapper?.observeLatestPresetData()
            ?.filter { isSameDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ data ->
                Timber.d("Eco charging config: $data")
                getFeatureState(Feature.ECO_CHARGING).value =
                    EcoChargingData.fromConfig(data)
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }

    private fun observeUsbConfig() {
        if (!isFeatureEnabled(Feature.USB_CONFIG)) {
            return
        }

        connectivityManager.zoundWrapper?.observeLatestEqBands()
            ?.filter { isSameDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ data ->
                Timber.d("Usb config: $data")
                getFeatureState(Feature.USB_CONFIG).value =
                    UsbConfigData.fromConfigData(data)
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }

    private fun observeAutoOffTimerData() {
        if (!isFeatureEnabled(Feature.AUTO_OFF_TIMER)) {
            return
        }

        connectivityManager.zoundWrapper?.observeLatestVolumeStatus()
            ?.filter { isSameDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ data ->
                Timber.d("Auto-off timer config: $data")
                getFeatureState(Feature.AUTO_OFF_TIMER).value =
                    AutoOffTimerData.fromConfiguration(data)
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }

    private fun observeRenmeZoConfig() {
        if (!isFeatureEnabled(Feature.LE_AUDIO_CONFIG)) {
            Timber.w("LE AUDIO config _NOT_ supported!!!")
            return
        }
        connectivityManager.zoundWrapper?.enableLeadioConfig()
        // The config and firmware info both write the same feature state, so whichever emitted
        // last is kept.
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestLeadioConfig(),
            connectivityManager.zoundWrapper?.firmwareInfo()
        )?.filter { isSameDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ config ->
                Timber.d("Got LE AUDIO config: $config")
                getFeatureState(Feature.LE_AUDIO_CONFIG).value = config
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }

    private fun observeVolumeLevel() {
        if (!isFeatureEnabled(Feature.VOLUME)) {
            return
        }

        connectivityManager.zoundWrapper?.enableSidetoneLevel()
        // The latest and the ongoing sidetone levels share one state, so the newest emission wins.
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestSidetoneLevel(),
            connectivityManager.zoundWrapper?.observeSidetoneLevel()
        )
            ?.filter { isSameDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ volume ->
                Timber.i("Volume: $volume")
                getFeatureState(Feature.VOLUME).value = volume
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }

    private fun observeAutoPlayPause() {
        if (!isFeatureEnabled(Feature.AUTO_PLAY_PAUSE)) {
            return
        }

        connectivityManager.zoundWrapper?.observeLatestLineInStatus()
            ?.filter { isSameDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ action ->
                val wearSensorFactory = if (isFeatureEnabled(Feature.AUTO_PLAY_PAUSE_USING_WEAR_SENSOR_OFF)) {
                    WearSensorDataFactory.WATTS
                } else {
                    WearSensorDataFactory.GENERIC
                }
                getFeatureState(Feature.AUTO_PLAY_PAUSE).value =
                    wearSensorFactory.produceWearSensorData(action)
            }, { Timber.e(it) })
            ?.also { disposable -> disposables.add(disposable) }
    }
}
