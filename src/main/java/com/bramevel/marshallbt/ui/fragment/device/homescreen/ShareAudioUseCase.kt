/*
 * Turns broadcast sender results into UI states for sharing audio. observeState first emits a
 * loading state, then, if the repository is supported, maps each result of its read flow into a
 * ShareAudioState with callbacks that log events and change the broadcast mode. The mutable fields
 * hold the latest values seen and are shared between the flow's mapping, the callbacks and
 * coroutines launched on the injected scope. A restart is two steps: onRestartBroadcast marks
 * isSinkMode and requests sink mode, and a later Status reporting sink mode starts a delayed
 * switch back to source mode that clears the flag.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.BTMode
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.ReadResult
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.characteristic.BroadcastSenderRepository
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.AdvertisingSid
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddress
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastAddressType
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastId
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.BroadcastName
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Use case for encapsulating share audio business logic
 * Handles broadcast source/sink mode switching, encryption, and state management
 */
class ShareAudioUseCase(
    baseDevice: BaseDevice,
    private val appEventManager: ApplicationEventManager,
    private val scope: CoroutineScope
) {
    /**
     * Taken once from the device's state helper; every read, mode change and settings update goes
     * through this instance.
     */
    private val broadcastSenderRepository: BroadcastSenderRepository =
        baseDevice.stateHelper.broadcastSender
    /**
     * Computed once at construction and reused for every logged sharing event.
     */
    private val eventDeviceType: EventDeviceType = baseDevice.subType.toEventDeviceType()

    // Business logic state
    private var broadcastName: String = ""
    /**
     * Updated by both ReadCommand and Status results, so it always reflects the most recent of
     * either kind.
     */
    private var broadcasting: Boolean = false
    private var encrypted: Boolean = false
    /**
     * Null until the first ReadCommand arrives; every emitted state passes it on as metadata, null
     * or not.
     */
    private var result: BroadcastItem.BroadcastAudioUri? = null
    /**
     * Set true only by onRestartBroadcast and cleared only by the delayed switch; emitted to the
     * UI as activeRestart.
     */
    private var isSinkMode: Boolean = false

    companion object {
        /**
         * Wait after a sink-mode Status during a restart before requesting source mode again.
         */
        const val SWITCH_DELAY_MS = 1200L
        /**
         * Pause used by onPasswordChanged after updateSettings.
         */
        const val READ_DELAY_MS = 200L
    }

    /**
     * Observe broadcast state and handle business logic
     */
    fun observeState(): Flow<ShareAudioState> = flow {
        // Emit initial state
        emit(
            ShareAudioState(
                isLoading = true
            )
        )

        // When unsupported, collectors see two states: the loading state, then one with
        // isSupported false.
        if (broadcastSenderRepository.isSupported()) {
            // Each result becomes exactly one UI state; results of other types change no field but
            // still emit a state rebuilt from the current values.
            emitAll(broadcastSenderRepository.read().map { state ->
                // Handle state changes from repository
                when (state) {
                    is ReadResult.ReadCommand -> {
                        // Kept in its own field so later Status results, which don't set it, still
                        // show the last known name.
                        broadcastName = state.broadcastName.value
                        result = BroadcastItem.BroadcastAudioUri(
                            broadcast = Broadcast(
                                BroadcastName(state.broadcastName.value),
                                BroadcastId(state.broadcastId.value),
                                broadcastAddress = BroadcastAddress(state.macAddress.value),
                                broadcastAddressType = BroadcastAddressType.fromOrdinal(state.addressType.ordinal),
                                advertisingSID = AdvertisingSid.of(state.advertisingSID.value),
                                isPrivate = state.isEncrypted
                            ),
                            broadcastCode = state.broadcastCode.value.trimEnd('\u0000')
                        )
                        broadcasting = state.isBroadcasting
                        encrypted = state.isEncrypted
                    }

                    is ReadResult.Status -> {
                        broadcasting = state.isBroadcasting
                        encrypted = state.isEncrypted

                        // Acts only while a restart is pending; a sink-mode Status after
                        // onStopSharingPressed leaves the mode alone.
                        if (isSinkMode && state.btMode == BTMode.BIS_SINK_MODE) {
                            // Runs on the injected scope rather than inside the flow, so the
                            // mapping isn't held up; each sink-mode Status arriving within the
                            // delay launches its own switch.
                            scope.launch {
                                // wait before switching back to source mode
                                delay(SWITCH_DELAY_MS)
                                broadcastSenderRepository.setMode(BTMode.BIS_SOURCE_MODE)
                                // Cleared only after setMode returns, so states emitted during the
                                // delay still report activeRestart as true.
                                isSinkMode = false
                            }
                        }
                    }

                    else -> {}
                }

                // Transform repository state to UI state
                val uiState = ShareAudioState(
                    broadcastName = broadcastName,
                    metadata = result,
                    encrypted = encrypted,
                    broadcasting = broadcasting,
                    activeRestart = isSinkMode,
                    onSharePressed = {
                        // Handle business logic for starting broadcast
                        appEventManager.logDeviceEvent("broadcast_sharing_start", eventDeviceType)
                        broadcastSenderRepository.setMode(BTMode.BIS_SOURCE_MODE)
                    },
                    onStopSharingPressed = {
                        // Handle business logic for stopping broadcast
                        appEventManager.logDeviceEvent("broadcast_sharing_stop", eventDeviceType)
                        broadcastSenderRepository.setMode(BTMode.BIS_SINK_MODE)
                    },
                    onRestartBroadcast = {
                        // Mark the pending mode switch and go to sink mode
                        isSinkMode = true
                        broadcastSenderRepository.setMode(BTMode.BIS_SINK_MODE)
                    },
                    onPasswordChanged = { password, isBroadcastEncrypted ->
                        // Handle business logic for settings update
                        broadcastSenderRepository.updateSettings(
                            password,
                            isBroadcastEncrypted
                        )
                        // short delay before reading the state again
                        scope.launch {
                            delay(READ_DELAY_MS)
                            broadcastSenderRepository.read()
                        }
                    }
                )
                // The callbacks are new lambdas for each result, but they read and write the
                // shared fields, not copies.
                uiState
            })
        } else {
            // Device doesn't support broadcasting
            emit(ShareAudioState(isSupported = false))
        }
    }

}
