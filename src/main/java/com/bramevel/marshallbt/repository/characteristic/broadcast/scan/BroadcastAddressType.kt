package com.bramevel.marshallbt.repository.characteristic.broadcast.scan

/**
 * Broadcast address type enum
 * Ordinal values align with connection service AddressType enum
 */
enum class BroadcastAddressType {
    PUBLIC,  // 0
    RANDOM;  // 1

    companion object {
        fun fromOrdinal(ordinal: Int): BroadcastAddressType {
            // Indexes by declaration order, so entry order matters; out-of-range ordinals throw.
            return values()[ordinal]
        }
    }
}
