package app.newsletter.crypto

import com.bramevel.marshallbt.utils.CryptoUtils

/**
 * Base address and API key of the newsletter (sign-up) service. The setting (system property)
 * newsletter.api.url points the app at another server, e.g. http://127.0.0.1:8080/.
 */
object SalesforceDefaults {
    const val BASE_URL_PROPERTY = "newsletter.api.url"
    private const val BASE_URL = "https://newsletter-api.vendor.example/"

    // Encrypted API key, decrypted through CryptoUtils
    private val encryptedKey = byteArrayOf(/* placeholder */)

    fun getBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY, BASE_URL)

    val key: String
        get() = CryptoUtils.decryptBase64(encryptedKey)
}
