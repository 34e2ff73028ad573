/*
 * Player state holding only the source indication and type, with no playback flag or song
 * metadata.
 */
package com.bramevel.marshallbt.ui.fragment.device.player

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.audiosource.AudioSource2

data class WaitingState(
    override val sourceIndication: SourceIndication,
    override val sourceType: BaseDevice.SourceType?
) : PlayerState() {
    /**
     * Fixed to NoSource, so waiting states never carry a source label.
     */
    override val sourceLabel = AudioSource2.NoSource
    override fun toString(): String {
        return "Waiting; ${super.toString()}"
    }
}
