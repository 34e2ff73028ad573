/*
 * Preview wrapper with the same arguments as the broadcasting one: no QR code, audio playing and
 * an inert info action. The supplied state is passed unchanged, so whether the screen appears
 * broadcasting depends only on that state.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioState

internal class ShareAudioNotBroadcastingPreviewContent(
    private val state: ShareAudioState,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        callShareAudioContent(
            state = state,
            qrCode = null,
            isAudioPlaying = true,
            onAuraInfoClicked = ShareAudioNotBroadcastingPreviewNoOp,
        )
    }
}
