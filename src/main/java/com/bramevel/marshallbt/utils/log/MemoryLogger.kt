/*
 * Keeps recent log rows in a concurrent queue, drops the oldest once their newline-joined text
 * passes a character limit, and sends a list snapshot to observers after each append or clear; the
 * BehaviorSubject replays the latest snapshot to new subscribers.
 */
package com.bramevel.marshallbt.utils.log

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentLinkedQueue

class MemoryLogger {

    private val logRows = ConcurrentLinkedQueue<String>()
    private val logListSubject = BehaviorSubject.create<List<String>>()

    fun append(logRow: String) {
        logRows.add(logRow)
        // Drop the oldest rows until the joined log fits the size limit
        while (getCurrentLogs().length > MAX_LOG_LENGTH) {
            logRows.poll()
        }
        logListSubject.onNext(logRows.toList())
    }
    fun clear() {
        logRows.clear()
        logListSubject.onNext(logRows.toList())
    }

    fun getCurrentLogs(): String {
        return logRows.joinToString(separator = "\n") { it }
    }

    fun observeLogs(): Observable<List<String>> = logListSubject.hide()

    companion object {
        // A single row longer than this is itself dropped by the trimming loop, leaving the log
        // empty.
        private const val MAX_LOG_LENGTH = 120000
    }
}
