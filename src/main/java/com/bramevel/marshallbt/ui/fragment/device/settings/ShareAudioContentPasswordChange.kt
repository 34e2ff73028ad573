/*
 * Handles the encryption toggle by passing the metadata URI and the new checked value to the
 * state, then restarting a running broadcast.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioState

internal class ShareAudioContentPasswordChange(
    private val state: ShareAudioState,
) : Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // Null metadata yields an empty string rather than skipping the callback.
        val uri = state.metadata?.uri ?: ""
        state.passwordCallback.invoke(uri, checked)
        if (state.broadcasting) {
            state.restartCallback.invoke()
        }
    }
}
