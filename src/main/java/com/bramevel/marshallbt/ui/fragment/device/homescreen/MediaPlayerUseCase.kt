/*
 * Turns a device's state characteristics into a stream of MediaPlayerState for the home screen
 * player. observeState checks the sub type and whether the play-control and control
 * characteristics are enabled, and emits a single unsupported state if not. Otherwise it emits a
 * loading state and then follows sourceFlow. Through flatMapLatest it switches either to a
 * Bluetooth flow, which combines play state with track metadata, or to a flow that only shows the
 * source. Each SourceInfo from sourceFlow restarts the inner flow and cancels the previous one.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import media.AudioMetadata
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaControlState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.player.SourceIndication
import com.bramevel.marshallbt.ui.fragment.device.player.SourceInfo
import com.bramevel.marshallbt.utils.audiosource.AudioSource2
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Each instance serves one device, and the characteristics below are looked up from
 * device.stateHelper once, at construction.
 */
class MediaPlayerUseCase(
    private val device: BaseDevice,
    private val appEventManager: ApplicationEventManager,
    private val bluetoothAudioRoute: BluetoothAudioRoute,
) {

    companion object {
        // Sub types listed here get no media controls
        @Suppress("MagicNumber")
        val supportedSubTypes =
            listOf(
                DeviceSubType.AMY_S,
                DeviceSubType.AMY_M,
                DeviceSubType.ROBYN,
                DeviceSubType.TURNER,
                DeviceSubType.WEMBLEY,
                DeviceSubType.SMITH,
                DeviceSubType.LYKKE,
                DeviceSubType.NINA,
                DeviceSubType.WATERS,
                DeviceSubType.NICKS_S,
                DeviceSubType.NICKS_M,
            )
    }

    private val deviceFeatures = device.stateController
    private val sourceCharacteristic = device.stateHelper.audioSourceCharacteristic
    private val playbackCharacteristic = device.stateHelper.playControlCharacteristic
    private val controlCharacteristic = device.stateHelper.controlCharacteristic
    private val mediaInfoAvailableCharacteristic = device.stateHelper.mediaInfoAvailableCharacteristic
    /**
     * Computed once and reused for every play event that gets logged.
     */
    private val eventDeviceType = device.subType.toEventDeviceType()

    /**
     * The availability check runs when collection starts, not when observeState is called, because
     * it sits inside the flow builder. Each collector therefore gets its own check and its own
     * loading state.
     */
    fun observeState(): Flow<MediaPlayerState> {
        return flow {
            if (!isMediaControlsAvailable()) {
                emit(MediaPlayerState(isSupported = false))
            } else {
                // The loading state goes out before sourceFlow is built. A device with neither the
                // AUDIO_SOURCE nor the BLUETOOTH_SOURCE feature therefore emits loading and then
                // fails with the IllegalStateException from sourceFlow.
                emit(MediaPlayerState(isLoading = true))
                emitAll(
                    sourceFlow()
                        .flatMapLatest { sourceInfo ->
                            if (sourceInfo.type == BaseDevice.SourceType.BLUETOOTH) {
                                bluetoothMediaFlow(sourceInfo)
                            } else {
                                noMediaInfoFlow(sourceInfo)
                            }
                        })
            }
        }
    }

    /**
     * Emits a new state whenever the play state or the metadata changes, and distinctUntilChanged
     * drops repeated reads. The click handler captures isPlaying from this emission, so it pushes
     * the opposite of the state last shown and logs an event only when that means play.
     */
    private fun bluetoothMediaFlow(sourceInfo: SourceInfo): Flow<MediaPlayerState> =
        combine(
            playbackCharacteristic.read().distinctUntilChanged(),
            controlCharacteristic.read().distinctUntilChanged().onStart {
                // Seeds combine with a default AudioMetadata so a state appears as soon as the
                // play state is read, without waiting for the first metadata value.
                emit(AudioMetadata())
            }
        ) { isPlaying, audioMetaData ->
            MediaPlayerState(
                artist = audioMetaData.artist.orEmpty(),
                title = audioMetaData.title.orEmpty(),
                mediaControlState = if (audioMetaData.artist.isNullOrEmpty() || audioMetaData.title.isNullOrEmpty()) {
                    // PLAY or STOP needs both artist and title to be non-empty. For example,
                    // artist "X" with a null title gives NO_MEDIA whatever isPlaying is.
                    MediaControlState.NO_MEDIA
                } else if (isPlaying) {
                    MediaControlState.PLAY
                } else {
                    MediaControlState.STOP
                },
                sourceIndicator = sourceLabelFor(sourceInfo.type),
                sourceLabel = sourceInfo.label,
                onMediaControlClicked = {
                    playbackCharacteristic.pushPlayControl(!isPlaying)
                    sendPlayEvent(!isPlaying)
                },
            )
        }

    /**
     * This state carries no artist or title, and every value from mediaInfoAvailableFlow yields
     * the same NO_MEDIA state for this source.
     */
    private fun noMediaInfoFlow(sourceInfo: SourceInfo) =
        mediaInfoAvailableFlow().map {
            MediaPlayerState(
                mediaControlState = MediaControlState.NO_MEDIA,
                sourceIndicator = sourceLabelFor(sourceInfo.type),
                sourceLabel = sourceInfo.label
            )
        }

    private fun mediaInfoAvailableFlow(): Flow<Boolean> =
        if (mediaInfoAvailableCharacteristic.isEnabled()) {
            mediaInfoAvailableCharacteristic.read()
        } else {
            // A disabled characteristic yields a single false, so noMediaInfoFlow still emits
            // exactly once.
            flowOf(false)
        }

    private fun sourceFlow(): Flow<SourceInfo> {
        // AUDIO_SOURCE takes precedence over BLUETOOTH_SOURCE when both are supported.
        return if (deviceFeatures.isFeatureSupported(Feature.AUDIO_SOURCE)) {
            // Re-emits when either the selected source or the active Bluetooth route changes, but
            // the route only affects the label when Bluetooth is the selected source.
            combine(
                sourceCharacteristic.read().distinctUntilChanged(),
                bluetoothAudioRoute.activeDevice
            ) { source, audioRoute ->
                val type: BaseDevice.SourceType
                val label: AudioSource2
                if (source.selectedSource == BaseDevice.SourceType.BLUETOOTH) {
                    type = BaseDevice.SourceType.BLUETOOTH
                    // A LocalDevice route maps to LOCAL, a RemoteDevice route to the label for its
                    // deviceSource, and any other route value to APP.
                    label = when (audioRoute) {
                        is BluetoothAudioRoute.LocalDevice -> AudioSource2.LOCAL
                        is BluetoothAudioRoute.RemoteDevice -> AudioSource2.fromInternal(audioRoute.deviceSource)
                        else -> AudioSource2.APP
                    }
                } else {
                    type = BaseDevice.SourceType.fromInternal(source)
                    label = AudioSource2.fromInternal(source)
                }
                SourceInfo(type, label)
            }
        } else if (deviceFeatures.isFeatureSupported(Feature.BLUETOOTH_SOURCE)) {
            // Without source selection the result is always Bluetooth with the LOCAL label. The
            // route flow only decides when values are emitted.
            bluetoothAudioRoute.activeDevice.map {
                SourceInfo(BaseDevice.SourceType.BLUETOOTH, AudioSource2.LOCAL)
            }
        } else {
            throw IllegalStateException("No audio source for player")
        }
    }

    /**
     * Bluetooth gets an icon, and AUX, RCA and HDMI each get their own text. Any other type falls
     * back to the generic input text.
     */
    private fun sourceLabelFor(type: BaseDevice.SourceType): SourceIndication {
        return when (type) {
            BaseDevice.SourceType.BLUETOOTH -> SourceIndication.IconIndication(R.drawable.bt_logo_signin)
            BaseDevice.SourceType.AUX -> SourceIndication.TextIndication(R.string.device_input_aux)
            BaseDevice.SourceType.RCA -> SourceIndication.TextIndication(R.string.device_input_rca)
            BaseDevice.SourceType.HDMI -> SourceIndication.TextIndication(R.string.device_input_hdmi)
            else -> SourceIndication.TextIndication(R.string.device_input)
        }
    }

    /**
     * Sub types in the companion list are rejected before any characteristic is checked. All other
     * sub types need both characteristics enabled.
     */
    private fun isMediaControlsAvailable(): Boolean {
        return if (supportedSubTypes.contains(device.subType)) {
            false
        } else {
            playbackCharacteristic.isEnabled() && controlCharacteristic.isEnabled()
        }
    }

    /**
     * Only play presses are logged, so a pause press sends no event.
     */
    private fun sendPlayEvent(play: Boolean) {
        if (play) {
            appEventManager.logDeviceEvent(
                "mediaplayer_play",
                eventDeviceType
            )
        }
    }
}
