// Stand-in for the Apptentive feedback SDK: the settings given at registration (key and signature are taken as given).
package apptentive.com.android.feedback

import android.util.Log

class ApptentiveConfiguration(
    val apptentiveKey: String,
    val apptentiveSignature: String
) {
    var shouldInheritAppTheme: Boolean = true
    var logLevel: Int = Log.INFO
    var shouldSanitizeLogMessages: Boolean = true
    var shouldEncryptStorage: Boolean = false
    var ratingInteractionThrottleLength: Long = 0L
    var customAppStoreURL: String? = null
}
