/*
 * Gives Firebase a lazily created, process-wide FirebaseAnalytics instance and two builder
 * helpers. Each helper creates an empty EventParams or ConsentSettings, lets the caller's lambda
 * fill it, then hands the result to the matching FirebaseAnalytics call.
 */
package app.analytics

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.app

@Volatile
internal var instance: FirebaseAnalytics? = null

const val LIBRARY_NAME:
        String = "fire-analytics-ktx"

internal val lock: Any = Any()

public val Firebase.analytics: FirebaseAnalytics
    get() {
        // Double-checked locking: once the instance exists, the @Volatile read skips the lock. The
        // second check inside the lock stops two racing threads from both creating one.
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    instance = FirebaseAnalytics.getInstance(Firebase.app.applicationContext)
                }
            }
        }

        return instance!!
    }

public fun FirebaseAnalytics.logEvent(name: String, block: (EventParams) -> Unit) {
    val params: EventParams = EventParams()
    // The block runs to completion before logging, so only values put inside it reach the event.
    block.invoke(params)
    this.logEvent(name, params.bundle)
}

public fun FirebaseAnalytics.setConsent(block: (ConsentSettings) -> Unit) {
    val settings: ConsentSettings = ConsentSettings()
    block.invoke(settings)
    this.setConsent(settings.toConsentMap())
}
