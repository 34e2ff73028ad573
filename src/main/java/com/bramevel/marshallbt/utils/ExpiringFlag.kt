package com.bramevel.marshallbt.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A flag that expires after a certain duration.
 *
 * @param delayMillis The duration in milliseconds after which the flag will be reset.
 */
class ExpiringFlag(val delayMillis: Long = 2000) {

    private val handler = Handler(Looper.getMainLooper())

    private var flag = AtomicBoolean()

    init {
        scheduleReset()
    }

    private fun reset() {
        flag.set(false)
    }

    private fun scheduleReset() {
        // Drops any pending reset, so the flag stays set for delayMillis after the latest activate
        // rather than the first.
        handler.removeCallbacksAndMessages(null)
        // The reset runs on the main thread.
        handler.postDelayed({ reset() }, delayMillis)
    }

    fun isActive() = flag.get()

    fun activate() {
        flag.set(true)
        scheduleReset()
    }
}
