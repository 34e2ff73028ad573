/*
 * Holds a single reusable composable lambda for the ListenToBroadcast screen that only shows
 * ProgressBarComponent. The lambda is created once, with a fixed key, and is not tracked. Each
 * call either skips, keeping earlier output when the change bits say nothing changed and skipping
 * is allowed, or draws the progress bar. Trace events are emitted only while tracing is active.
 */
@file:Suppress("UNCHECKED_CAST")

package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent

object `ComposableSingletons$ListenToBroadcastScreenKt` {

    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(-903141455, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -903141455,
                changed,
                -1,
                "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$ListenToBroadcastScreenKt.lambda-1.<anonymous> (ListenToBroadcastScreen.kt:103)",
            )
        }
        ProgressBarComponent(composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (Composer, Int) -> Unit
}
