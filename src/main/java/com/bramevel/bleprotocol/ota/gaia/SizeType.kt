package com.bramevel.bleprotocol.ota.gaia

enum class SizeType(val default: Int) {
    EXPECTED(GaiaConfig.pendingResult),
    SET(GaiaConfig.chunkSize),
    AVAILABLE(GaiaConfig.chunkSize),
    DEFAULT(GaiaConfig.chunkSize);

    companion object {
        // Cached copy so callers don't allocate a new array each time
        private val values = SizeType.values()

        /**
         * Returns the same array every call, so callers must not write into it.
         */
        fun allValues(): Array<SizeType> = values
    }
}
