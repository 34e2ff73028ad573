/*
 * Parses a battery level status payload by reading bytes 1 and 2 as a little-endian 16-bit power
 * state word and slicing that word into bit fields, one per PowerStateField entry.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus

object BatteryLevelStatusDataProcessor {

    private const val MIN_DATA_LENGTH = 3

    fun parse(data: ByteArray): BatteryLevelStatusData {
         // Payloads under three bytes yield default data rather than an index error, and byte 0 is
         // never read.
         return if (isValidData(data)) {
             // Flag fields are compared to 1, so a two-bit field holding 2 or 3 reads as false.
             BatteryLevelStatusData(
                 PowerStateField.BATTERY_PRESENT.fromInt(data) == 1,
                 PowerStateField.WIRED_POWER_SOURCE_CONNECTED.fromInt(data) == 1,
                 PowerStateField.WIRELESS_POWER_SOURCE_CONNECTED.fromInt(data) == 1,
                 PowerStateField.BATTERY_CHARGE_STATE.fromInt(data) == 1,
                 PowerStateField.BATTERY_CHARGE_LEVEL.fromInt(data),
                 PowerStateField.CHARGING_TYPE.fromInt(data),
                 PowerStateField.CHARGING_FAULT_REASON.fromInt(data)
             )
         } else {
             BatteryLevelStatusData()
         }
    }

    private fun isValidData(data: ByteArray) =
        data.isNotEmpty() && data.size >= MIN_DATA_LENGTH

    private enum class PowerStateField(val first: Int, last: Int) {
        BATTERY_PRESENT(first = 0, last = 0),
        WIRED_POWER_SOURCE_CONNECTED(first = 1, last = 2),
        WIRELESS_POWER_SOURCE_CONNECTED(first = 3, last = 4),
        BATTERY_CHARGE_STATE(first = 5, last = 6),
        BATTERY_CHARGE_LEVEL(first = 7, last = 8),
        CHARGING_TYPE(first = 9, last = 11),
        CHARGING_FAULT_REASON(first = 12, last = 14);

        /**
         * Example: CHARGING_TYPE spans bits 9 to 11, which is width 3, so the mask is 0b111 shl 9
         * = 0xE00.
         */
        val mask = (((1 shl (last - first + 1)) - 1) shl first)

        fun fromInt(data: ByteArray): Int {
            // Byte 1 is the low byte, and "and 0xff" stops sign extension, so a byte of 0x80 stays
            // 128 instead of becoming negative.
            val powerStateData = data[1].toInt() and 0xff or
                    (((data[2].toInt() and 0xff) shl 8))
            return (powerStateData and this.mask) shr this.first
        }
    }
}
