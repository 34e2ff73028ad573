/*
 * Enforces a 16-byte limit on a password's encoded size, cutting whole code points so surrogate
 * pairs are never split, and exposes the size check used for that.
 */
package com.bramevel.marshallbt.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.toUtf8Bytes

@StabilityInferred(parameters = 0)
object PasswordTrimmer {
    private const val MAX_PASSWORD_SIZE_BYTES = 16

    // Drops trailing code points until the password fits into the allowed byte size
    fun trimToValidPassword(password: String): String {
        val codePointCount = password.codePoints().count()
        // edgeLength counts the code points removed, from none up to all of them; for 20 code
        // points of one byte each, the loop stops at edgeLength 4 with 16 bytes.
        for (edgeLength in 0L..codePointCount) {
            val codePoints = password.codePoints().limit(codePointCount - edgeLength).toArray()
            val trimmedPassword = String(codePoints, 0, codePoints.size)
            if (isValidLength(trimmedPassword)) {
                return trimmedPassword
            }
        }
        return ""
    }

    fun isValidLength(password: String): Boolean {
        val validPassword = password.toUtf8Bytes().size <= MAX_PASSWORD_SIZE_BYTES

        return validPassword
    }
}
