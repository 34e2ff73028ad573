/*
 * Click action for the broadcast button that stops or starts sharing depending on the state's
 * broadcasting flag at the moment of the click.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioState

internal class ShareAudioContentOnClick(
    private val state: ShareAudioState,
) : Function0<Unit> {
    override fun invoke() {
        if (state.broadcasting) {
            state.stopSharingCallback.invoke()
        } else {
            state.sharePressedCallback.invoke()
        }
    }
}
