/*
 * Keeps one shared composable lambda for the LedIntensity screen whose whole content is
 * ProgressBarComponent. When the masked change bits equal 2 and the composer allows skipping, it
 * calls skipToGroupEnd and returns. Otherwise it draws the progress bar. A traceEventStart and
 * traceEventEnd pair wraps the call only while tracing is in progress, and the start reuses the
 * lambda's key.
 */
@file:Suppress("UNCHECKED_CAST")

package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent

object `ComposableSingletons$LedIntensityScreenKt` {

    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(-2015634148, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -2015634148,
                changed,
                -1,
                "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$LedIntensityScreenKt.lambda-1.<anonymous> (LedIntensityScreen.kt:44)",
            )
        }
        ProgressBarComponent(composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (Composer, Int) -> Unit
}
