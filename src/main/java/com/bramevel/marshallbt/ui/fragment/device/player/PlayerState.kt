package com.bramevel.marshallbt.ui.fragment.device.player

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.audiosource.AudioSource2

/**
 *  Player state definitions.
 *  Extending classes represent different player states.
 */
sealed class PlayerState {
    /**
     * Source icon or label.
     */
    abstract val sourceIndication: SourceIndication

    /**
     * Label with source info.
     */
    abstract val sourceLabel: AudioSource2

    /**
     * Indicator of source being used by the module at the moment.
     */
    abstract val sourceType: BaseDevice.SourceType?

    override fun toString(): String {
        // Subclasses prefix this with their own state name. Only sourceIndication is printed, so
        // sourceLabel and sourceType never appear in this text.
        return "Waiting state: source is $sourceIndication"
    }
}
