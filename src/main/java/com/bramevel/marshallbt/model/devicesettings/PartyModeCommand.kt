/*
 * Mirrors PartyModeValue one-to-one, covering START, STOP and their two failure states, with a
 * conversion each way.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.PartyModeValue

enum class PartyModeCommand {
    START,
    STOP,
    STOP_FAILED,
    START_FAILED;

    /**
     * Converting to PartyModeValue and back with fromPartyModeValue returns the same constant,
     * since both mappings pair equal names.
     */
    fun toPartyModeValue() = when (this) {
        START -> PartyModeValue.START
        STOP -> PartyModeValue.STOP
        STOP_FAILED -> PartyModeValue.STOP_FAILED
        START_FAILED -> PartyModeValue.START_FAILED
    }

    companion object {
        fun fromPartyModeValue(value: PartyModeValue): PartyModeCommand {
            return when (value) {
                PartyModeValue.START -> START
                PartyModeValue.STOP -> STOP
                PartyModeValue.STOP_FAILED -> STOP_FAILED
                PartyModeValue.START_FAILED -> START_FAILED
            }
        }
    }
}
