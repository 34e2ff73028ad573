/*
 * Maps battery preservation levels 0 to 3 to entries; fromValue returns null for other integers,
 * and toByte narrows the value.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

enum class BatteryPreservationValue(val value: Int) {
    NONE(0x00),
    LEVEL_1(0x01),
    LEVEL_2(0x02),
    LEVEL_3(0x03),
    ;

    fun toByte() = value.toByte()

    companion object {
        private val map = BatteryPreservationValue.values().associateBy(BatteryPreservationValue::value)
        fun fromValue(value: Int) = map[value]
    }
}
