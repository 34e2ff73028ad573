/*
 * Holds two shared composable lambdas for the share audio screen, each created once with tracking
 * set to false so every use reuses the same object. basicContent wraps
 * `ComposableSingletons$ShareAudioScreenKt$1`.INSTANCE under its own key. cardContent is a
 * ColumnScope body for a card that, after its skip check, only opens and closes a trace section.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/** Shared composable lambda instances used by the share audio screen. */
object `ComposableSingletons$ShareAudioScreenKt`{
      val basicContent: (Composer, Int) -> Unit =
        composableLambdaInstance(-1565574847, false, `ComposableSingletons$ShareAudioScreenKt$1`.INSTANCE) as (Composer, Int) -> Unit

      // Card body that renders nothing beyond the trace markers
      val cardContent: (ColumnScope, Composer, Int) -> Unit =
        composableLambdaInstance(-1595002500, false) { cardScope: ColumnScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                // Reached when changed and 0x51 equals 16 and the composer may skip. For example,
                // changed = 16 gives 16 and skips, while changed = 17 gives 17 and runs the body.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1595002500,
                        changed,
                        -1,
                        "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$ShareAudioScreenKt.lambda-2.<anonymous> (ShareAudioScreen.kt:403)"
                    )
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as (ColumnScope, Composer, Int) -> Unit
}
