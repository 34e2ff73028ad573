/*
 * Turns the device's stream of supported features into a live list of toggle rows for the
 * secondary options screen. Whenever that stream changes, invoke rebuilds one flow per secondary
 * feature through secondaryOptions, which checks support and then dispatches through
 * buildFeatureFlow. These per-feature flows are then combined into a single list. Each feature
 * flow maps one piece of device state from baseDevice.stateHelper into a checked flag, and some
 * attach a callback that writes a change back to the device.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.ReadResult
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * Builds the "secondary options" list on the device home screen
 * (eco charging, sounds and prompts, auto play/pause, sound settings, touch lock,
 * broadcast etc.) by combining the feature list with live device state flags.
 */
class SecondaryFeatureUseCase(
    internal val baseDevice: BaseDevice,
    internal val appEventManager: ApplicationEventManager,
    internal val featureList: FeatureListBuilder = FeatureListBuilder(baseDevice)
) {

    /** Toggleable settings for the device's secondary options screen */
    operator fun invoke(): Flow<List<ToggleFeatureItem>> = baseDevice.stateHelper.supportedFeatures().read()
        .distinctUntilChangedBy { it }
        .flatMapLatest {
            // combine emits a list only after every feature flow has emitted at least once. After
            // that, it re-emits the whole list whenever any single row changes, keeping rows in
            // the order secondaryFeatures() returns them. flatMapLatest cancels the previous
            // combination when the supported set changes.
            combine(
                featureList.secondaryFeatures().map { feature -> secondaryOptions(feature) },
            ) { it.asList() }
        }

    /**
     * Each branch reads a different state source, so a row updates only when its own source emits.
     */
    private fun buildFeatureFlow(featureItem: FeatureItem): Flow<ToggleFeatureItem> = when (featureItem.feature) {
        Feature.TOUCH_LOCK -> touchLock(featureItem)
        Feature.ECO_CHARGING -> ecoCharging(featureItem)
        Feature.AUTO_PLAY_PAUSE -> autoplayPause(featureItem)
        Feature.SOUNDS_AND_PROMPTS_SETTINGS -> interactionSounds(featureItem)
        Feature.SOUNDS_SETTINGS -> soundSettings(featureItem)
        Feature.BROADCAST_SCANNER -> listenToBroadcast(featureItem)
        Feature.BROADCAST_SENDER -> shareAudio(featureItem)
        Feature.LE_AUDIO_CONFIG -> renmeZoConfig(featureItem)
        else -> flowOf(ToggleFeatureItem(feature = featureItem))
    }
    /**
     * Checked mirrors whether touch controls are unlocked; toggling locks or unlocks them.
     */
    private fun touchLock(featureItem: FeatureItem): Flow<ToggleFeatureItem> =
        TouchLockFlow(baseDevice.stateHelper.touchLock.read(), featureItem, this)

    /**
     * A new row and a new callback are built for every eco-charging emission, with checked taken
     * from getState().isEnabled().
     */
    private fun ecoCharging(featureItem: FeatureItem): Flow<ToggleFeatureItem> = baseDevice.stateHelper.ecoCharging.read().map { ecoChargingData ->
        ToggleFeatureItem(
            feature = featureItem,
            checked = ecoChargingData.getState().isEnabled(),
            onCheckedChange = ecoChargingOnCheckedChange(this)
        )
    }

    /**
     * The emitted state may be null. In that case checked is null, and toggling only logs the
     * event. Otherwise the toggle sets the flag on the emitted object itself and then sends that
     * same object back through setWearSensorAction.
     */
    private fun autoplayPause(featureItem: FeatureItem): Flow<ToggleFeatureItem> = baseDevice.stateHelper.autoPlayPause.read().map { wearSensorData ->
        ToggleFeatureItem(
            feature = featureItem,
            checked = wearSensorData?.isAutoPlayPauseEnabled,
            onCheckedChange = { enabled ->
                appEventManager.logAutoPlayPauseToggle(baseDevice)
                wearSensorData?.isAutoPlayPauseEnabled = enabled
                wearSensorData?.let { baseDevice.stateHelper.autoPlayPause.setWearSensorAction(it) }
            }
        )
    }

    private fun interactionSounds(featureItem: FeatureItem): Flow<ToggleFeatureItem> =
        InteractionSoundsMappedFlow(baseDevice.stateHelper.interactionSounds.read(), featureItem, this)

    private fun soundSettings(featureItem: FeatureItem): Flow<ToggleFeatureItem> =
        SoundSettingsFlow(baseDevice.stateHelper.soundSettings.read(), featureItem, this)

    private fun renmeZoConfig(featureItem: FeatureItem): Flow<ToggleFeatureItem> =
        RenmeZoConfigMappedFlow(baseDevice.stateHelper.renmeZoConfig.read(), featureItem, this)

    /**
     * Only the PLAYING status shows as checked; every other listening status shows as unchecked.
     */
    private fun listenToBroadcast(featureItem: FeatureItem): Flow<ToggleFeatureItem> =
        baseDevice.stateHelper.broadcastScanner.readStatus().map { listeningStatus ->
            ToggleFeatureItem(
                feature = featureItem,
                checked = listeningStatus == BroadcastListeningStatus.PLAYING
            )
        }

    /**
     * Only the ReadCommand and Status results carry a broadcasting flag; any other result shows as
     * unchecked. No toggle callback is attached here.
     */
    private fun shareAudio(featureItem: FeatureItem): Flow<ToggleFeatureItem> =
        baseDevice.stateHelper.broadcastSender.read().map { shareAudioState ->
            ToggleFeatureItem(
                feature = featureItem,
                checked = when (shareAudioState) {
                    is ReadResult.ReadCommand -> shareAudioState.isBroadcasting
                    is ReadResult.Status -> shareAudioState.isBroadcasting
                    else -> false
                }
            )
        }

    /**
     * Support is asked of stateController, not taken from the supportedFeatures stream that
     * restarts invoke.
     */
    private fun isSupported(feature: Feature): Boolean = baseDevice.stateController.isFeatureSupported(feature)

    /**
     * The flow is cold, so the support check runs again each time it is collected, which includes
     * every restart by flatMapLatest.
     */
    private fun secondaryOptions(featureItem: FeatureItem): Flow<ToggleFeatureItem> = flow {
        if (isSupported(featureItem.feature)) {
            emitAll(buildFeatureFlow(featureItem))
        } else {
            // Unsupported features still produce a row rather than being dropped, so the list
            // always has one entry per secondary feature.
            emit(ToggleFeatureItem(feature = featureItem))
        }
    }

    /**
     * Passes the whole use case to EcoChargingToggleAction, whose instance is returned as the
     * (Boolean) -> Unit callback.
     */
    private fun ecoChargingOnCheckedChange(secondaryFeatureUseCase: SecondaryFeatureUseCase): (Boolean) -> Unit =
        EcoChargingToggleAction(secondaryFeatureUseCase)

}
