/*
 * Models a discovered BLE device and the fixed tables used to classify it. Identity is the type
 * plus the static address; name, color and dynamic address are carried along but ignored by equals
 * and hashCode. Type maps a numeric code to a DeviceTypeGroup and a ScanType, and fromValue turns
 * a raw code back into a Type.
 */
package com.bramevel.bleprotocol.connectionservice.model.device

import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager.ScanType
import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager.ScanType.*
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice.DeviceTypeGroup.*
import java.util.Objects

data class BLEDevice(
    val type: Type,
    val name: String,
    val color: Color,
    val staticAddress: String,
    val dynamicAddress: String
) {

    // Two devices are equal when type and static address match
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class is compared rather than using an is-check, and a device whose name or
        // dynamic address has changed still equals its earlier instance.
        if (other == null || other.javaClass != BLEDevice::class.java) return false
        with(other as BLEDevice)
        {
            return when {
                type != this@BLEDevice.type -> false
                staticAddress != this@BLEDevice.staticAddress -> false
                else -> true
            }
        }
    }

    override fun hashCode(): Int {
        // Hashes only the two fields that equals compares, so equal devices get equal hashes; keep
        // both methods in step if equality changes.
        return Objects.hash(type, staticAddress)
    }

    //region object description

    override fun toString(): String {
        // staticAddress is printed under the label id, and dynamicAddress under address.
        return "Type: $type, name: $name, color: $color, id: $staticAddress, address: $dynamicAddress"
    }

    //endregion

    enum class Color {
        DARK, LIGHT, CORAL, MINT, NIGHTGREY, P1, P2, E1, P3, P4, P5, P6, P7, P8, P9
    }

    enum class DeviceTypeGroup {
        A, B, C, D
    }

    enum class ConnectionState {
        DISCONNECTED, CONNECTING,
        CONNECTED, CONNECTED_SERVICES_DISCOVERED,
        CONNECTED_REGISTERED,
        TIMEOUT, ERROR
    }

    /**
     * The value codes are neither contiguous nor in declaration order (TYLER_L is 16 but is listed
     * after TYLER_M at 9), so ordinal() cannot stand in for value.
     */
    enum class Type(val value: Int, val group: DeviceTypeGroup, val scanType: ScanType) {
        ARNOLD(0, A, ADIDAS),
        FREEMAN(1, A, ADIDAS),
        DESIR(3, A, ADIDAS),
        SAXON(4, B, MARSHALL),
        OWENS(5, B, ADIDAS),
        DUPLANTIS(6, C, ADIDAS),
        SAMMY(7, C, MARSHALL),
        TYLER_S(8, C, MARSHALL),
        TYLER_M(9, C, MARSHALL),
        TYLER_L(16, C, MARSHALL),
        LENNOX(11, C, MARSHALL),
        IGGY(12, C, MARSHALL),
        INFINITE(13, B, ADIDAS),
        EMBERTON_II(14, C, MARSHALL),
        JETT(15, B, MARSHALL),
        ASLLANI(17, B, ADIDAS),
        FILIPPA(18, C, URBANEARS),
        GAHAN(19, D, MARSHALL),
        KALLA(20, D, ADIDAS),
        MOON(21, C, MARSHALL),
        WATTS(23, D, MARSHALL),
        PLANT(24, D, MARSHALL),
        AMY_S(25, D, MARSHALL),
        AMY_M(26, D, MARSHALL),
        ROBYN(27, D, MARSHALL),
        TURNER(29, D, MARSHALL),
        WEMBLEY(30, D, MARSHALL),
        SMITH(34, D, MARSHALL),
        WATERS(35, D, MARSHALL),
        NINA(36, D, MARSHALL),
        NICKS_S(37, D, MARSHALL),
        NICKS_M(38, D, MARSHALL),
        LYKKE(41, D, MARSHALL),
        ASLLANI_RAW(0x62, B, ADIDAS),
        JETT_RAW(0x63, B, MARSHALL)
        ;
        companion object {
            fun fromValue(value: Int) : Type {
                // Searches every entry in turn. first throws NoSuchElementException for a code
                // with no entry, e.g. fromValue(2), while fromValue(16) returns TYLER_L. Each
                // value appears once, so at most one entry matches.
                return values().first { it.value == value }
            }
        }
    }
}
