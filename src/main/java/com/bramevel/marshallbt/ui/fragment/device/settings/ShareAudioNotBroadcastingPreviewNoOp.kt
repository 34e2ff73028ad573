/*
 * Empty action passed as the Auracast info handler in this preview.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

internal object ShareAudioNotBroadcastingPreviewNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
