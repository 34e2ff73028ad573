/*
 * Builds the Apptentive SDK configuration from credentials stored as byte arrays and decoded
 * through CryptoUtils.decryptBase64 whenever they are needed. createConfiguration asks Environment
 * whether the build is production, then passes one of two decoded string pairs to the
 * ApptentiveConfiguration constructor. An extension property renders a configuration as its
 * toString output followed by its theme, logging, storage encryption, rating throttle and store
 * URL settings.
 */
package app.config

import apptentive.com.android.feedback.ApptentiveConfiguration
import com.bramevel.marshallbt.utils.CryptoUtils
import com.bramevel.marshallbt.utils.Environment

object ApptentiveConfigFactory {

    // Encrypted credentials, decrypted through CryptoUtils
    private val fallbackSecret = byteArrayOf(/* placeholder */)
    private val fallbackKey = byteArrayOf(/* placeholder */)
    private val primarySecret = byteArrayOf(/* placeholder */)
    private val primaryKey = byteArrayOf(/* placeholder */)

    private fun decryptFallbackSecret(): String = CryptoUtils.decryptBase64(primarySecret)

    private fun decryptFallbackKey(): String = CryptoUtils.decryptBase64(fallbackSecret)

    private fun decryptPrimarySecret(): String = CryptoUtils.decryptBase64(primaryKey)

    private fun decryptPrimaryKey(): String = CryptoUtils.decryptBase64(fallbackKey)

    val ApptentiveConfiguration.describeConfiguration
        get() = with(this) {
            "${toString()}shouldInheritAppTheme = $shouldInheritAppTheme, " +
                    "logLevel = $logLevel, " +
                    "shouldSanitizeLogMessages = $shouldSanitizeLogMessages, " +
                    "shouldEncryptStorage = $shouldEncryptStorage, " +
                    "ratingInteractionThrottleLength = $ratingInteractionThrottleLength, " +
                    "customAppStoreURL = $customAppStoreURL"
        }

    /**
     * Nothing is cached here: every call decodes both strings again and builds a new
     * configuration, so callers needing one instance should keep the result.
     */
    fun createConfiguration(): ApptentiveConfiguration {
        return if (Environment.isProduction()) {
            ApptentiveConfiguration(decryptFallbackKey(), decryptPrimaryKey())
        } else {
            ApptentiveConfiguration(decryptFallbackSecret(), decryptPrimarySecret())
        }
    }
}
