package app.newsletter.crypto

import com.bramevel.marshallbt.utils.CryptoUtils

/**
 * Holds the Cognito identity pool id of the firmware store, kept encrypted.
 */
object SecretKeyHolder {
    // Encrypted pool id, decrypted through CryptoUtils
    private val encryptedKey = byteArrayOf(/* placeholder */)

    fun decryptKey(): String = CryptoUtils.decryptBase64(encryptedKey)
}
