package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * Representing charging configuration values.
 */
data class EcoChargingExtendedConfig(
    /** Percentage value for the battery charge limit. */
    var chargeLevelLimit: Int,
    /** Charge rate. */
    var chargeRate: Int,
    /** Battery charge condition. */
    var chargeCondition: Int,
    /**
     * Low temperature limit.
     * -128 means unset value
     */
    var lowTempLimit: Int,
    /**
     * High temperature limit.
     * -128 means unset value
     */
    var highTempLimit: Int,
    /**
     * Smart charging status.
     */
    var smartCharging: Int
) {
    companion object {
        const val DEFAULT_CHARGE_RATE = 4
        const val DEFAULT_CHARGE_CONDITION = 1
        const val MAX_CHARGE_LEVEL_LIMIT = 90
        const val FULL_CHARGE_LEVEL = 100
        const val DEFAULT_LOW_TEMP_LIMIT = 15
        const val DEFAULT_HIGH_TEMP_LIMIT = 35
        /**
         * Marks lowTempLimit and highTempLimit as unset; -128 equals Byte.MIN_VALUE.
         */
        const val UNSET_VALUE = -128
        const val OFF = 0
    }
}
