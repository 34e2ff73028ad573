/*
 * Stores one shared composable lambda for the MButton screen that renders only
 * ProgressBarComponent. The lambda is built once through composableLambdaInstance with a fixed
 * key. It skips redrawing when the masked change bits equal 2 and the composer allows it.
 * Otherwise it draws the progress bar, adding a start and end trace event only while tracing is
 * running.
 */
@file:Suppress("UNCHECKED_CAST")

package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent

object `ComposableSingletons$MButtonScreenKt` {

    val lambda1: (Composer, Int) -> Unit = composableLambdaInstance(2014051851, false) { composer: Composer, changed: Int ->
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) {
            traceEventStart(
                2014051851,
                changed,
                -1,
                "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$MButtonScreenKt.lambda-1.<anonymous> (MButtonScreen.kt:91)",
            )
        }
        ProgressBarComponent(composer, 0)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (Composer, Int) -> Unit
}
