package com.bramevel.marshallbt.model.device.state

import android.annotation.SuppressLint
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioInputFeatureConfiguration
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioSourceState
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqConfig
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqSettingsData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.Scheme
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.TouchControlsInfo
import com.bramevel.marshallbt.model.devicesettings.AudioInputFeatureConfig
import com.bramevel.marshallbt.model.devicesettings.AudioSourceData
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EQTabType
import com.bramevel.marshallbt.model.devicesettings.EqExtendedData
import com.bramevel.marshallbt.model.devicesettings.EqualizerSettings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import timber.log.Timber

@SuppressLint("LongLogTag")
class BLEDeviceStateController(
    private val device: BLEDevice,
    private val connectionEvents: AppPreferences,
    private val connectivityManager: ConnectivityManager
) : FeatureStateManager(), FeatureStateManager.FeatureListener, FeatureStateManager.FeatureStreams {

    /**
     * Holds the subscriptions created by the observe methods so they can be released together.
     */
    private val disposables = CompositeDisposable()

    // region Features

    private fun observeEQCustomPreset() {
        // When the feature is unsupported no subscription is made, so this feature's state is
        // never set here.
        if (!isFeatureSupported(Feature.EQ_CUSTOM_SETTING)) return
        // A null zoundWrapper short-circuits the safe-call chain, leaving no subscription to
        // store.
        connectivityManager.zoundWrapper?.observeLatestEqCustomPreset()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { eqCustomPreset: EqConfig ->
                    Timber.d("Have read EQ custom preset: $eqCustomPreset")
                    getFeatureState(Feature.EQ_CUSTOM_SETTING).value = EQData(eqCustomPreset)
                },
                { }
            )?.let { disposables.add(it) }
    }

    private fun observeTouchLockStatus() {
        if (!isFeatureSupported(Feature.TOUCH_LOCK)) return
        connectivityManager.zoundWrapper?.observeLatestMuteState()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { touchLockEnabled: Boolean ->
                    Timber.d("Touch lock enabled: $touchLockEnabled")
                    getFeatureState(Feature.TOUCH_LOCK)
                        .value = TouchControlsInfo(touchLockEnabled)
                },
                { }
            )?.let { disposables.add(it) }
    }

    private fun observeAudioInputFeatureConfig() {
        if (!isFeatureSupported(Feature.AUDIO_INPUT_FEATURE_CONFIG)) return
        connectivityManager.zoundWrapper?.observeLatestFirmwareInfo()
            ?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { config: AudioInputFeatureConfiguration ->
                    Timber.d("Audio input feature config: $config")
                    // The connection-level configuration is converted to the app model before it
                    // is stored.
                    getFeatureState(Feature.AUDIO_INPUT_FEATURE_CONFIG)
                        .value = AudioInputFeatureConfig.fromConnectionConfig(config)
                },
                { }
            )?.let { disposables.add(it) }
    }

    private fun observeEQSettings() {
        if (!isFeatureSupported(Feature.EQ_STEP_CHANGE)) return
        // The settings read is requested before the streams are combined. If zoundWrapper is null,
        // the read and the whole chain are skipped and nothing is added to disposables.
        connectivityManager.zoundWrapper?.readEqSettings()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestEqSettings(),
            connectivityManager.zoundWrapper?.observeEqSettingsUpdates()
        )?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { eqSettings: EqSettingsData ->
                    if (eqSettings.scheme is Scheme.NOT_DEFINED) {
                        Timber.e("SWR scheme NOT_DEFINED")
                        return@C5
                    }
                    // An activeStep that EQTabType.fromValue does not recognise drops the update,
                    // so the previous EQ_STEP_CHANGE state stays in place.
                    val activeTabType =
                        EQTabType.fromValue(eqSettings.activeStep)
                            ?: return@C5

                    // Keeps the presets in the order the device reported them.
                    val eqPresetTypesList = mutableListOf<EqPresetType>()
                    // A single preset that EqPresetType.fromPreset cannot map discards the whole
                    // update, not just that entry, so no partial preset list is ever published. A
                    // null presets list leaves the list empty.
                    eqSettings.presets?.forEach {
                        eqPresetTypesList.add(
                            EqPresetType.fromPreset(it)
                                ?: return@C5
                        )
                    }

                    Timber.d("Scheme ${eqSettings.scheme} tabType: $activeTabType")
                    eqPresetTypesList.forEach { Timber.d("preset: $it") }
                    getFeatureState(Feature.EQ_STEP_CHANGE)
                        .value = EqExtendedData(
                        scheme = eqSettings.scheme,
                        tabType = activeTabType,
                        presets = eqPresetTypesList,
                        currentPresetType = getEqPresets(eqSettings)
                    )
                },
                { }
            )?.let { disposables.add(it) }
    }

    private fun observeTwoBandEQ() {
        if (!isFeatureSupported(Feature.TWO_BAND_GRAPHICAL_EQ)) return
        // The read is requested before the streams are combined, and is skipped when zoundWrapper
        // is null.
        connectivityManager.zoundWrapper?.readTwoBandEq()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestTwoBandEq(),
            connectivityManager.zoundWrapper?.observeTwoBandEqUpdates()
        )?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { eqConfig: EqConfig ->
                    Timber.d("Graphical EQ: $eqConfig")
                    getFeatureState(Feature.TWO_BAND_GRAPHICAL_EQ)
                        .value = EqualizerSettings.fromEqConfig(eqConfig)
                },
                { }
            )?.let { disposables.add(it) }
    }

    private fun observeAudioSource() {
        if (!isFeatureSupported(Feature.AUDIO_SOURCE)) return
        Timber.i("======= observeAudioSource")
        // Source selection is enabled before the source streams are combined, and only when
        // AUDIO_SOURCE is supported.
        connectivityManager.zoundWrapper?.enableSourceSelect()
        Observable.merge(
            connectivityManager.zoundWrapper?.observeLatestAudioSource(),
            connectivityManager.zoundWrapper?.observeAudioSourceUpdates()
        )?.filter { isDeviceConnected() }
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { audioSource: AudioSourceState ->
                    Timber.i("======= Audio source: $audioSource")
                    getFeatureState(Feature.AUDIO_SOURCE)
                        .value = AudioSourceData.fromConnectionConfig(audioSource)
                },
                { }
            )?.let { disposables.add(it) }
    }

    // endregion

}
