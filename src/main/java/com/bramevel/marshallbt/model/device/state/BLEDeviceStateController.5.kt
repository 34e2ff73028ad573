package com.bramevel.marshallbt.model.device.state

import android.annotation.SuppressLint
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus.BatteryLevelStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABConfig
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABUtils
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqStepPreset
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqSettingsData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.Scheme
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.devicesettings.BatteryPreservationMode
import com.bramevel.marshallbt.model.devicesettings.EarbudsAbConfiguration
import com.bramevel.marshallbt.model.devicesettings.HeadphonesABConfiguration
import com.bramevel.marshallbt.model.devicesettings.SingleABConfiguration
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("LongLogTag")
class BLEDeviceStateController internal constructor(
    private val connectivityManager: ConnectivityManager,
    private val deviceInfo: DeviceInfo,
    private val device: BLEDevice
) : FeatureStateManager(), FeatureStateManager.FeatureListener, FeatureStateManager.FeatureStreams {

    private val disposables = CompositeDisposable()

    private fun observeLedIntensity() {
        if (!isFeatureSupported(Feature.LED_INTENSITY)) return

        // Called before the two volume streams are combined, so both the latest value and later
        // changes feed the same feature state.
        connectivityManager.getZoundWrapper()?.enableVolume()
        Observable.merge(
            connectivityManager.getZoundWrapper()?.observeVolume(),
            connectivityManager.getZoundWrapper()?.observeLatestVolume()
        )?.filter { isDeviceConnected() }
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ volume ->
                timber.log.Timber.Forest.d("Got Led Intensity value: $volume")
                getFeatureState(Feature.LED_INTENSITY).setValue(volume)
            }, { error ->
                timber.log.Timber.Forest.e(error, "Something went wrong for Led intensity")
            })?.let { disposables.add(it) }
    }

    private fun observeVolumeLimit() {
        if (!isFeatureSupported(Feature.VOLUME_LIMIT)) return

        // If the Zound wrapper is null the whole chain yields null, nothing is subscribed, and the
        // feature state keeps its current value.
        connectivityManager.getZoundWrapper()?.observeLatestBatteryTimer()
            ?.filter { isDeviceConnected() }
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())?.subscribe({
                timber.log.Timber.Forest.i("Volume Limit: $it")
                getFeatureState(Feature.VOLUME_LIMIT).setValue(it)
            }, { error ->
                timber.log.Timber.Forest.e(error, "Something went wrong for ANC VolumeLimit")
            })?.let { disposables.add(it) }
    }

    private fun resetDeviceConnectionInfo() {
        connectivityManager.enableGattCacheRefresh()
    }

    private fun observeBatteryLevelStatus() {
        val statusReads: Observable<BatteryLevelStatus>? =
            if (isFeatureSupported(Feature.BATTERY_LEVEL_STATUS)) {
                Observable.merge(
                    connectivityManager.getBatteryServiceWrapper()?.statusReads,
                    connectivityManager.getBatteryServiceWrapper()?.statusChanges
                )
            } else null
        // statusReads is null when the feature is unsupported, so no subscription is made. Errors
        // here go to handleSetupError rather than only being logged.
        statusReads?.filter { isDeviceConnected() }
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ status ->
                getFeatureState(Feature.BATTERY_LEVEL_STATUS).setValue(status)
            }, { throwable ->
                handleSetupError(throwable)
            })?.let { disposables.add(it) }
    }

    private fun logBatteryLevelError(error: Throwable) {
        timber.log.Timber.Forest.e(error, "Something went wrong for battery level")
    }

    /**
     * Builds the EQ preset types from the scheme of the given EQ settings.
     * For a preset scheme, Custom is removed when the scheme has no custom EQ. Otherwise Jazz is
     * removed for Sammy devices and Custom is removed when the custom EQ preset is disabled.
     *
     * @param settings EQ settings data
     * @return list of preset types
     */
    private fun buildEqPresetTypes(settings: EqSettingsData): List<EqPresetType> {
        val schemeSteps = EqStepPreset.fromSchemeId(settings.scheme.getSchemeId())
        val presets = schemeSteps.map {
            return@map EqPresetType.fromStepPreset(it) ?: EqPresetType.FLAT // Flat when the step preset has no matching type
        }.toMutableList()

        // List.remove drops only the first matching entry and is a no-op when the type is absent.
        when (val schemeType = settings.scheme) {
            is Scheme.PresetScheme -> {
                // For preset schemes, only the scheme's own custom EQ flag decides whether Custom
                // stays. The device type and feature flags are not checked.
                if (!schemeType.hasCustomEq()) {
                    presets.remove(EqPresetType.CUSTOM)
                }
            }
            else -> {
                // Outside preset schemes, Jazz is dropped only for SAMMY devices, and Custom is
                // dropped by the feature flag regardless of scheme.
                if (device.getDeviceType() == BLEDevice.Type.SAMMY) {
                    presets.remove(EqPresetType.JAZZ)
                }
                if (isFeatureSupported(Feature.CUSTOM_EQ_PRESET_DISABLED)) {
                    presets.remove(EqPresetType.CUSTOM)
                }
            }
        }

        return presets
    }

    private fun observeNightMode() {
        if (!isFeatureSupported(Feature.NIGHT_MODE)) return

        // Called before the two line-in mode streams are combined, so both feed the NIGHT_MODE
        // state.
        connectivityManager.getZoundWrapper()?.enableLineInMode()
        Observable.merge(
            connectivityManager.getZoundWrapper()?.observeLatestLineInMode(),
            connectivityManager.getZoundWrapper()?.observeLineInMode()
        )?.filter { isDeviceConnected() }
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ state ->
                timber.log.Timber.Forest.d("Night mode enabled: $state")
                getFeatureState(Feature.NIGHT_MODE).setValue(state)
            }, { error ->
                timber.log.Timber.Forest.e(error, "Something went wrong for Night Mode")
            })?.let { disposables.add(it) }
    }

    private fun refreshDeviceState() {
        // The reads are skipped unless the same device is still connected. Each read is also
        // skipped on its own when the device service wrapper is null.
        if (!isSameDeviceConnected()) {
            return
        }

        val deviceService = connectivityManager.getDeviceServiceWrapper()
        deviceService?.readModelName()
        deviceService?.readFirmwareRevision()
        deviceService?.readSerialNumber()
    }

    private fun updateActionButtons(config: ABConfig) {
        val factory = ABDataFactory
        // Only the first supported branch runs, in the order headphones, single, earbuds, so at
        // most one configuration is published. If none of the three features is supported, the
        // config is dropped.
        when {
            isFeatureSupported(Feature.ACTION_BUTTON_HEADPHONES) -> {
                getFeatureState(Feature.ACTION_BUTTON_HEADPHONES).setValue(
                    HeadphonesABConfiguration(
                        a1 = factory.createABSettings(
                            config,
                            ABUtils.ABNumber.FIRST,
                            Feature.ACTION_BUTTON_HEADPHONES
                        ),
                        a2 = factory.createABSettings(
                            config,
                            ABUtils.ABNumber.SECOND,
                            Feature.ACTION_BUTTON_HEADPHONES
                        ),
                        schemeId = config.getSchemeValue()
                    )
                )
            }
            isFeatureSupported(Feature.ACTION_BUTTON_SINGLE) -> {
                // The single layout carries only the first button. A second button in the config
                // is not read here.
                getFeatureState(Feature.ACTION_BUTTON_SINGLE).setValue(
                    SingleABConfiguration(
                        a1 = factory.createABSettings(
                            config, ABUtils.ABNumber.FIRST,
                            Feature.ACTION_BUTTON_SINGLE
                        ),
                        schemeId = config.getSchemeValue()
                    )
                )
            }
            isFeatureSupported(Feature.ACTION_BUTTON_EARBUDS) -> {
                getFeatureState(Feature.ACTION_BUTTON_EARBUDS).setValue(
                    EarbudsAbConfiguration(
                        a1 = factory.createABSettings(
                            config,
                            ABUtils.ABNumber.FIRST,
                            Feature.ACTION_BUTTON_EARBUDS
                        ),
                        a2 = factory.createABSettings(
                            config,
                            ABUtils.ABNumber.SECOND,
                            Feature.ACTION_BUTTON_EARBUDS
                        ),
                        schemeId = config.getSchemeValue()
                    )
                )
            }
        }
    }

    private fun observeBatteryPreservation() {
        if (!isFeatureSupported(Feature.BATTERY_PRESERVATION_SIMPLE)) return

        connectivityManager.getZoundWrapper()?.observeBatteryPreservationValue()
            ?.filter { isDeviceConnected() }
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ value ->
                timber.log.Timber.Forest.d("Battery preservation value: $value")
                // The raw value is mapped through BatteryPreservationMode.fromValue before it is
                // stored, so the feature state holds the mode and not the number.
                getFeatureState(Feature.BATTERY_PRESERVATION_SIMPLE).setValue(
                    BatteryPreservationMode.fromValue(
                        value
                    )
                )
            }, { error ->
                timber.log.Timber.Forest.e(error, "Something went wrong for Battery Preservation")
            })?.let { disposables.add(it) }
    }

    // Starts all feature observers and then reports the device as connected.
    private fun completeConnection() {
        connectionTimeout.cancel()
        // Feature states are initialised before any observer below writes into them through
        // getFeatureState.
        initFeatureStates()
        observeDeviceName()
        observeEqPreset()
        observeSourceType()
        observeBatteryStatus()
        observeBatteryLevelStatus()
        observeAncAwareness()
        observeAncAwarenessSplit()
        observeChargingState()
        // This is a one-shot read of model name, firmware and serial, not an observer. It does
        // nothing when a different device is connected.
        refreshDeviceState()
        observeTouchControls()
        observeAncMode()
        observeSoldaNo()
        observeNightMode()
        observeAutoPlayPause()
        observePlayingStatus()
        observeSongInfo()
        observeActionButtons()
        observeEqSettings()
        observeBatteryPreservation()
        observeUsbConfig()
        observeConnectionInfo()
        observeVolumeLevel()
        observeVolumeLimit()
        observeStandby()
        observePartyMode()
        observeBatteryLevel()
        observeBatteryHealth()
        observeBroadcastSender()
        observeSoundProfile()
        observeBluetoothConnections()
        observeBroadcastScanner()
        observeVoicePrompts()
        observeRenmeZoConfig()
        observeLedIntensity()
        observeAudioSource()
        observeAutoOff()
        timber.log.Timber.Forest.d("Set final connection state to CONNECTED")
        // CONNECTION_STATE is set only after every observer above has subscribed and the device
        // info reads have been issued, so it must stay the last step.
        getFeatureState(Feature.CONNECTION_STATE).setValue(BaseDevice.ConnectionState.CONNECTED)
    }

}
