/*
 * Describes a BLE device by type, name, colour, two addresses and a pairing-mode flag, with nested
 * enums for type, colour and connection state. Equality and hashing use only type and static
 * address, so copies that differ in name, colour, dynamic address or pairing flag are equal and
 * collide in sets and maps.
 */
package com.bramevel.bleprotocol.connectionservice.model.device

import java.util.Objects

data class GeneralBLEDevice(
    val type: Type,
    val name: String,
    val color: Color,
    val staticAddress: String,
    val dynamicAddress: String,
    val isPairingModeEnabled: Boolean
) {
    enum class Type(val value: Int) {
        SAXON(4);

        companion object {
            /**
             * Throws NoSuchElementException for any value other than 4, which is the only mapped
             * value (SAXON).
             */
            fun fromInt(value: Int): Type = values().first { it.value == value }
        }
    }

    enum class Color {
        DARK,
        LIGHT,
        CORAL,
        MINT
    }

    enum class ConnectionState {
        DISCONNECTED, CONNECTING, CONNECTED, CONNECTED_SERVICES_DISCOVERED,
        CONNECTED_REGISTERED, TIMEOUT, ERROR
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val device = other as GeneralBLEDevice

        return type == device.type &&
                staticAddress == device.staticAddress
    }

    override fun hashCode(): Int = Objects.hash(type, staticAddress)

    override fun toString(): String {
        // The static address is printed as "id", and the pairing flag is left out.
        return "Type: $type, name: $name, color: $color, id: $staticAddress, address: $dynamicAddress"
    }

}
