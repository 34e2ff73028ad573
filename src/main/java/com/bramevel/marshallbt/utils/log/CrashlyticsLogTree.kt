package com.bramevel.marshallbt.utils.log

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/**
 * Timber tree that passes messages of warning priority and above to crashlytics. In case of
 * exceptions they are recorded in crashlytics as non fatal exceptions.
 *
 */
internal class CrashlyticsLogTree : Timber.Tree() {
    /**
     * Method overriding the log method of base [Timber.Tree] class.
     *
     * Will log error and warning messages with exceptions (non-fatal) to crashlytics.
     * Messages without an exception are passed to crashlytics as plain messages.
     * Verbose, debug and info messages are skipped.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        when (priority) {
            // Only WARN, ERROR and ASSERT get past this point.
            Log.VERBOSE, Log.DEBUG, Log.INFO -> return
            else -> {
                val crashlytics = FirebaseCrashlytics.getInstance()
                when (t) {
                    // Without a throwable only the message is passed on; tag and priority are not
                    // attached.
                    null -> crashlytics.log(message)
                    else -> {
                        // Keys are set before recording so this report carries them; each
                        // exception overwrites the values from the previous one.
                        crashlytics.setCustomKey(PRIORITY_KEY, priority)
                        // The tag is nullable but the key needs a String, so an absent tag is
                        // stored as empty.
                        crashlytics.setCustomKey(TAG_KEY, tag ?: "")
                        crashlytics.setCustomKey(MESSAGE_KEY, message)
                        crashlytics.recordException(t)
                    }
                }
            }
        }
    }

    private companion object {
        const val PRIORITY_KEY = "priority"
        const val TAG_KEY = "tag"
        const val MESSAGE_KEY = "message"
    }
}
