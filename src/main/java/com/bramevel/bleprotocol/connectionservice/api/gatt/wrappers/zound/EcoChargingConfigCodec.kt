/*
 * Converts between eco charging characteristic bytes and EcoChargingConfig, choosing the layout by
 * length: one byte holds only the state, and seven bytes add six extended settings. Any other
 * size, including an empty array, decodes to DISABLED with no extended settings. encode sizes its
 * buffer by whether extendedConfig is present, but fills the extended bytes only when the state is
 * EXTENDED.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

object EcoChargingConfigCodec {
    private const val BASIC_LENGTH = 1
    private const val EXTENDED_LENGTH = 7

    fun decode(data: ByteArray) = when (data.size) {
        // The state byte is read unsigned, and an unknown value such as 5 falls back to DISABLED
        // rather than null.
        BASIC_LENGTH -> EcoChargingConfig(
            state = EcoChargingState.fromValue(data[0].toInt() and 0xFF) ?: EcoChargingState.DISABLED,
            extendedConfig = null,
        )

        EXTENDED_LENGTH -> {
            // In the seven-byte form, an unknown state byte also falls back to DISABLED.
            val state = EcoChargingState.fromValue(data[0].toInt() and 0xFF) ?: EcoChargingState.DISABLED
            val chargeLevelLimit = data[1].toInt() and 0xFF
            val chargeRate = data[2].toInt() and 0xFF
            val chargeCondition = data[3].toInt() and 0xFF
            // The temperature limits are read signed, so 0xF6 becomes -10, while the other fields
            // are masked to 0..255.
            val lowTempLimit = data[4].toInt()
            val highTempLimit = data[5].toInt()
            val smartCharging = data[6].toInt() and 0xFF

            val extendedConfig = EcoChargingExtendedConfig(
                chargeLevelLimit = chargeLevelLimit,
                chargeRate = chargeRate,
                chargeCondition = chargeCondition,
                lowTempLimit = lowTempLimit,
                highTempLimit = highTempLimit,
                smartCharging = smartCharging,
            )

            EcoChargingConfig(
                state = state,
                extendedConfig = extendedConfig,
            )
        }

        else -> EcoChargingConfig(
            state = EcoChargingState.DISABLED,
            extendedConfig = null,
        )
    }

    fun encode(data: EcoChargingConfig): ByteArray {
        val bytes = data.run {
            when (extendedConfig == null) {
                true -> ByteArray(BASIC_LENGTH)
                false -> ByteArray(EXTENDED_LENGTH)
            }
        }
        bytes[0] = data.state.toByte()

        // A config with extendedConfig set but state LEGACY still gets a seven-byte buffer, and
        // its bytes 1 to 6 stay zero.
        if (data.state == EcoChargingState.EXTENDED && data.extendedConfig != null) {
            bytes[1] = data.extendedConfig.chargeLevelLimit.toByte()
            bytes[2] = data.extendedConfig.chargeRate.toByte()
            bytes[3] = data.extendedConfig.chargeCondition.toByte()
            // toByte keeps the low eight bits, so -10 encodes as 0xF6 and decodes back to -10.
            bytes[4] = data.extendedConfig.lowTempLimit.toByte()
            bytes[5] = data.extendedConfig.highTempLimit.toByte()
            bytes[6] = data.extendedConfig.smartCharging.toByte()
        }

        return bytes
    }
}
