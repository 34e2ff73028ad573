/*
 * Empty action object: invoking it does nothing and returns Unit.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

internal object ShareAudioNotPlayingPreviewNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
