/*
 * Timber tree that timestamps each log call and appends it as one text row to its own
 * MemoryLogger.
 */
package com.bramevel.marshallbt.utils.log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class MemoryLogTree : Timber.Tree() {
    val memoryLogger = MemoryLogger()

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val timeStamp: String = SimpleDateFormat("HH:mm:ss:SSS", Locale.getDefault()).format(
            Date()
        )
        // With an exception only the stack trace is stored, and the tag and message are dropped.
        when (t) {
            null -> memoryLogger.append(timeStamp + " " + (tag ?: "") + " " + message)
            else -> memoryLogger.append(timeStamp + " " + t.stackTraceToString())
        }
    }
}
