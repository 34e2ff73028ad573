/*
 * Holds one length-type-value entry, with equality and hashing that follow the bytes' content.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

data class LTV(
    val length: Int,
    val type: Int,
    val value: ByteArray
) {
    // Compares the byte array by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class check also rejects null before the cast below.
        if (javaClass != other?.javaClass) return false

        other as LTV

        if (length != other.length) return false
        if (type != other.type) return false
        if (!value.contentEquals(other.value)) return false

        return true
    }

    /**
     * Hashes the bytes by content, matching equals, so equal entries hash alike.
     */
    override fun hashCode(): Int {
        var result = length
        result = 31 * result + type
        result = 31 * result + value.contentHashCode()
        return result
    }
}
