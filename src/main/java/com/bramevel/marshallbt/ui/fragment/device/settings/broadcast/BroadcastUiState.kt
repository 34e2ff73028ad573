package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastScannerStatus
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.bytesEqualNullable
import com.bramevel.marshallbt.ui.fragment.device.homescreen.VolumeState

/**
 * The UI state definition
 */
sealed class BroadcastUiState {
    object Loading : BroadcastUiState()
    object Disconnected : BroadcastUiState()
    /**
     * Defaults give a fresh Connected state no pending connection and no error.
     */
    data class Connected(
        val broadcastState: BroadcastState,
        val volume: VolumeState?,
        val authState: AuthState,
        val broadcastId: ByteArray? = null,
        val kind: Kind = Kind.Idle
    ) : BroadcastUiState() {

        // True when the device listens to the broadcast being connected to
        val isJoined: Boolean
            get() = broadcastState.isListening && bytesEqualNullable(broadcastId, broadcastState.activeBroadcastId)

        private fun isBroadcastEnabled() = broadcastState.isBroadcastFlowEnabled

        // True when the broadcast being connected to is among the scanned broadcasts
        fun isConnectingBroadcastListed() =
            isBroadcastEnabled() && broadcastState.activeBroadcastId
                ?.let { broadcastId ->
                    broadcastState.broadcasts
                        .any { bytesEqualNullable(it.broadcast.broadcastIdBytes, broadcastId) }
                } ?: false

        /**
         * True only while the status is SCANNING and the list is empty. Any other status gives
         * false even with no broadcasts.
         */
        fun isScanningWithoutBroadcasts() =
            broadcastState.status == BroadcastScannerStatus.SCANNING
                    && broadcastState.broadcasts.isEmpty()

        /**
         * Reads this state's own broadcastId field, not the scanner state's value used
         * by isConnectingBroadcastListed.
         */
        fun hasConnectingBroadcastId() = broadcastId != null

        fun isBroadcastBusy() = broadcastState.isBusy

        // True while the scanner is busy
        val isLoading: Boolean
            get() = isBroadcastBusy()

        // True when the device failed to join a broadcast
        val hasError: Boolean
            get() = broadcastState.listeningStatus == BroadcastListeningStatus.ERROR


        /**
         * This class represents the error state of the broadcast UI
         */
        sealed class Kind {
            /**
             * No error state
             */
            object Idle : Kind()

            object Broadcasting : Kind()
        }

        /**
         * This class represents the authorization state of the broadcast UI
         */
        sealed class AuthState {
            /**
             * When authorization is required
             * @property broadcast The broadcast to authorize
             */
            sealed class AuthRequired : AuthState() {
                /**
                 * Every AuthRequired subtype carries the broadcast being authorized, so callers
                 * can read it without matching the subtype.
                 */
                abstract val broadcast: Broadcast

                /**
                 * When the authentication was requested
                 * @property broadcast The broadcast associated with the authentication process
                 */
                data class Authorizing(override val broadcast: Broadcast) : AuthRequired()

                /**
                 * When the entered password was wrong
                 * @property broadcast The broadcast to authorize
                 */
                data class WrongPassword(override val broadcast: Broadcast) : AuthRequired()

                /**
                 * When a password is required for the broadcast
                 * @property broadcast The broadcast to authorize
                 */
                data class Initial(override val broadcast: Broadcast) : AuthRequired()
            }

            /**
             * When authorization is not required
             */
            object Idle : AuthState()
        }
    }
}
