/*
 * Empty action used as the Auracast info click handler in the broadcasting preview.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

internal object ShareAudioBroadcastingPreviewNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
