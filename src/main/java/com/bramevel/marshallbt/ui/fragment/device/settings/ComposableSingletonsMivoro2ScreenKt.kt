/*
 * Keeps one composable lambda that shows ProgressBarComponent, built once in this singleton so
 * callers share the same instance across compositions. When Compose reports no change it skips;
 * otherwise it draws the bar, wrapped in trace events if tracing is on.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent

/** Shared composable lambda instances used by the mivoro 2 screen. */
object `ComposableSingletons$Mivoro2ScreenKt`{
      val basicContent: (Composer, Int) -> Unit =
        composableLambdaInstance(-65944018, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                // Taken when changed and 0xb equals 2 and the composer may skip. For example,
                // changed = 2 gives 2 and skips, while changed = 3 gives 3 and redraws instead.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -65944018,
                        changed,
                        -1,
                        "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$Mivoro2ScreenKt.lambda-1.<anonymous> (Mivoro2Screen.kt:56)"
                    )
                }
                ProgressBarComponent(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit
}
