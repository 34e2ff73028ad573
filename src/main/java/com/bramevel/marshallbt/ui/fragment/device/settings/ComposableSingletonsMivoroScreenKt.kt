/*
 * Provides a single reusable composable lambda for the mivoro screen that renders
 * ProgressBarComponent, so the progress indicator is not reallocated on each composition. It skips
 * when nothing changed; otherwise it draws the bar between paired trace calls.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent

/** Shared composable lambda instances used by the mivoro screen. */
object `ComposableSingletons$MivoroScreenKt`{
      val basicContent: (Composer, Int) -> Unit =
        composableLambdaInstance(-1228341736, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // Uses the same key as composableLambdaInstance so the trace section is tied
                    // to this lambda, and passes changed through into the trace record.
                    traceEventStart(
                        -1228341736,
                        changed,
                        -1,
                        "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$MivoroScreenKt.lambda-1.<anonymous> (MivoroScreen.kt:61)"
                    )
                }
                ProgressBarComponent(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit
}
