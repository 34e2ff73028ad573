/*
 * Formats bytes as uppercase two-digit hex and converts MAC strings between bare and
 * colon-separated forms, with no state shared between calls.
 */
package connectionutil

import java.util.regex.Pattern

object MacAddressUtils {
    const val MAC_FORMAT = "%02X:%02X:%02X:%02X:%02X:%02X"

    /** Matches a MAC address that is already colon separated. */
    private const val MAC_WITH_COLONS_REGEX = "([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}"

    fun toHexString(addressBytes: ByteArray?): String {
        val sb = StringBuffer()
        addressBytes?.forEach { sb.append(String.format("%02X", it)) }
        return sb.toString()
    }

    fun getCurrentThreadName(): String? = Thread.currentThread().name

    fun stripColons(address: String): String {
        return address.replace(":", "")
    }

    fun addColons(address: String): String =
        if (!Pattern.matches(MAC_WITH_COLONS_REGEX, address)) {
            // Splits into two-character groups, so "A1B2C3D4E5F6" becomes "A1:B2:C3:D4:E5:F6"; an
            // odd-length input ends with a one-character group.
            address.chunked(2).joinToString(":")
        } else address
}
