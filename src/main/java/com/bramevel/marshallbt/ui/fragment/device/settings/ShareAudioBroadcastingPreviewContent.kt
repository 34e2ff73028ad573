/*
 * Composable preview wrapper that renders the share-audio screen for a supplied state, with no QR
 * code, audio marked as playing and an inert Auracast info action.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioState

internal class ShareAudioBroadcastingPreviewContent(
    private val state: ShareAudioState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        callShareAudioContent(
            state = state,
            qrCode = null,
            isAudioPlaying = true,
            onAuraInfoClicked = ShareAudioBroadcastingPreviewNoOp,
        )
    }
}
