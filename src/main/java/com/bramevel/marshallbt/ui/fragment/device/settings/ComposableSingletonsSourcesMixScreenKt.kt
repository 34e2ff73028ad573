/*
 * Supplies a singleton composable lambda that renders ProgressBarComponent for the sources mix
 * screen, so the same instance serves every composition. Its body either skips the group when
 * inputs are unchanged and skipping is allowed, or draws the bar between trace start and end
 * calls.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent

/** Shared composable lambda instances used by the sources mix screen. */
object `ComposableSingletons$SourcesMixScreenKt`{
      val basicContent: (Composer, Int) -> Unit =
        composableLambdaInstance(858373463, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        858373463,
                        changed,
                        -1,
                        "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$SourcesMixScreenKt.lambda-1.<anonymous> (SourcesMixScreen.kt:59)"
                    )
                }
                // Passes the lambda's own composer and a change mask of 0, with no other
                // arguments.
                ProgressBarComponent(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit
}
