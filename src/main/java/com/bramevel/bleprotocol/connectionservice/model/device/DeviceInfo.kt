/*
 * Holds a device's address, type, name and color, all nullable.
 */
package com.bramevel.bleprotocol.connectionservice.model.device

class DeviceInfo(
        val address: String?,
        val type: BLEDevice.Type?,
        val name: String?,
        val color: BLEDevice.Color?){

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as DeviceInfo

                // Equality and hashCode depend on address alone, so instances with different names
                // but one address are equal, as are two with null addresses.
                if (address != other.address) return false

                return true
        }

        override fun hashCode(): Int {
                return address?.hashCode() ?: 0
        }

        override fun toString(): String {
                // The address is not included in this text.
                return "type: $type; color: $color; name: $name"
        }

}
