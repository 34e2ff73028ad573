/*
 * Base for player states, each holding a settable source type and source indication.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import com.bramevel.marshallbt.model.device.BaseDevice

/**
 * All possible Player states
 */
sealed class PlayerState {
    abstract var sourceType: BaseDevice.SourceType
    abstract var sourceIndication: SourceIndication

    /**
     * Prints "Waiting" for any subclass that does not override this.
     */
    override fun toString(): String = "Waiting state: source is $sourceIndication"
}
