/*
 * Holds one shared composable lambda that draws ProgressBarComponent, created once and reused
 * instead of being rebuilt on each recomposition; getLambda1 returns that same stored instance.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent

object `ComposableSingletons$AutoOffTimerScreenKt` {
    @JvmField
    public var `lambda-1`: Function2<@ParameterName(name = "composer") Composer, @ParameterName(name = "changed") Int, Unit> = composableLambdaInstance(
        -1926622304,
        false,
        { composer: Composer, changed: Int ->
            if (changed and 0xb != 0x2 || !composer.skipping) {
                // Trace events are started and ended only while a trace is in progress, so each
                // start call stays paired with its end call.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1926622304, changed, -1,
                        "com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.ComposableSingletons\$AutoOffTimerScreenKt.lambda-1.<anonymous> (AutoOffTimerScreen.kt:54)"
                    )
                }
                ProgressBarComponent(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached when the changed flags pass the mask test and the composer is skipping,
                // so the earlier output of this group is kept as it was.
                composer.skipToGroupEnd()
            }
        }
    ) as Function2<Composer, Int, Unit>

    fun getLambda1(): Function2<Composer, Int, Unit> = `lambda-1`
}
