/*
 * Runs block, returning its result, or null after logging any SecurityException with its stack
 * frames.
 */
package com.bramevel.bleprotocol.connectionservice.api

import timber.log.Timber

fun <R> runSafely(block: () -> R): R? {
    return try {
        block()
    } catch (e: SecurityException) {
        Timber.w(e.message.toString())
        e.stackTrace.forEach {
            Timber.w(it.toString())
        }
        null
    }
}
