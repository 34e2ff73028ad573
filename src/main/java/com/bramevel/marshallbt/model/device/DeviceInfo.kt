/*
 * Holds a device's mutable id plus its fixed type, group, product name and color. Equality and
 * hashing cover all five fields, so changing id alters the hash. toString prints every field.
 */
package com.bramevel.marshallbt.model.device

data class DeviceInfo(
    var id: String, val deviceType: DeviceType, val deviceGroup: DeviceGroup,
    val productName: String, val deviceColor: DeviceColor
) {

    override fun toString(): String {
        return ("Device info: Product name: "
                + productName + ", id: " + id + ", deviceGroup: " + deviceGroup + ", deviceType: "
                + deviceType + ", deviceColor: " + deviceColor)
    }

    enum class DeviceColor {
        P1, P2, P3, P4, P5, P6, P7, P8, P9, E1
    }

    enum class DeviceType {
        MOCK, TYMPHANY_DEVICE, BLE_DEVICE
    }

    enum class DeviceGroup {
        SPEAKER, HEADPHONES_1BN, HEADPHONES_2BNS, TWS, PORTABLE_SPEAKER, PARTY_SPEAKER
    }
}
