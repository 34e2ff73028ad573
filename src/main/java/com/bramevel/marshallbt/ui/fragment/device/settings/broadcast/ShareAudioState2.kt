/*
 * Closed set of three singleton share-audio states that a `when` can match exhaustively.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

sealed class ShareAudioState2 {
    object UnavailableState : ShareAudioState2()

    object InactiveState : ShareAudioState2()

    object ActiveState : ShareAudioState2()
}
