/*
 * Models the broadcast settings screen as searching, disconnected, or connected with scanner
 * state, an optional QR bitmap, a playback flag and a listening status.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import android.graphics.Bitmap
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus

sealed class BroadcastScreenState {

    object Searching : BroadcastScreenState()

    object Disconnected : BroadcastScreenState()

    data class Connected(
        val broadcastScannerState: ShareAudioState,
        val qrCode: Bitmap?,
        val isPlaying: Boolean,
        val listeningStatus: BroadcastListeningStatus,
    ) : BroadcastScreenState() {
        val isAudioActive: Boolean
            get() = when (listeningStatus) {
                // A PLAYING listening status gives false whatever isPlaying is; any other status
                // passes isPlaying through.
                BroadcastListeningStatus.PLAYING -> false
                else -> isPlaying
            }
    }
}
