package com.bramevel.bleprotocol.ota.gaia

enum class SizeType(val default: Int) {
    EXPECTED(GaiaConfig.getPendingResult()),
    SET(GaiaConfig.getChunkSize()),
    AVAILABLE(GaiaConfig.getChunkSize()),
    DEFAULT(GaiaConfig.getChunkSize());

    companion object {
        // Cached copy so callers don't allocate a new array each time
        private val values = SizeType.values()

        /**
         * Returns the same array every call, so callers must not write into it.
         */
        fun allValues(): Array<SizeType> = values
    }
}
