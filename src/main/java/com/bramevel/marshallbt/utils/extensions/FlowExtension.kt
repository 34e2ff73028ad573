package com.bramevel.marshallbt.utils.extensions

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.transform

/**
 * Emits a value, then waits [delayMillis] before emitting the latest value that arrived meanwhile.
 */
fun <T> Flow<T>.throttleLatest(delayMillis: Long): Flow<T> = conflate().transform {
    // Because of conflate, values arriving during the delay are dropped except the newest, which
    // is emitted next.
    emit(it)
    delay(delayMillis)
}
