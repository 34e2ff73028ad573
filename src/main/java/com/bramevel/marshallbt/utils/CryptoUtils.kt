// Stand-in for the app's credential decoder: the stored credentials stay hidden, so nothing is decoded here.
package com.bramevel.marshallbt.utils

object CryptoUtils {
    /** The decoded credential; hidden, so always empty text (the local servers accept any key). */
    @JvmStatic
    fun decryptBase64(encrypted: ByteArray): String = ""

    /** The hash sent with firmware-update analytics; its derivation is hidden, so always empty. */
    fun generateMarshallHash(serialNumber: String): String = ""
}
