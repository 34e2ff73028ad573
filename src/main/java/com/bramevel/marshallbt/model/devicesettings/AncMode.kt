/*
 * Maps the app's three noise-control modes to and from the protocol's AncConfigData, one to one in
 * both directions.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc.AncConfigData

enum class AncMode {
    CANCELLING,
    TRANSPARENCY,
    OFF,
    ;

    fun toAncConfigData(): AncConfigData {
        return run {
            when (this) {
                CANCELLING -> AncConfigData.CANCELLING
                TRANSPARENCY -> AncConfigData.TRANSPARENCY
                // OFF corresponds to PLAYBACK_ONLY, and fromAncConfigData maps it back, so a round
                // trip returns the same mode.
                OFF -> AncConfigData.PLAYBACK_ONLY
            }
        }
    }

    companion object {
        fun fromAncConfigData(config: AncConfigData): AncMode {
            return run {
                when (config) {
                    AncConfigData.CANCELLING -> CANCELLING
                    AncConfigData.TRANSPARENCY -> TRANSPARENCY
                    AncConfigData.PLAYBACK_ONLY -> OFF
                }
            }
        }
    }
}
