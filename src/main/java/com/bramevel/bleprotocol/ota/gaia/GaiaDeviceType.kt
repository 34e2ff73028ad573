package com.bramevel.bleprotocol.ota.gaia

/**
 * Type of HW connected and ota available to. Value of type could be used to identify the support of features.
 */
enum class GaiaDeviceType {
    EARBUDS,
    HEADPHONES,
    /**
     * OTHER covers hardware that is none of the listed kinds.
     */
    PORTABLE_SPEAKER,
    OTHER
}
