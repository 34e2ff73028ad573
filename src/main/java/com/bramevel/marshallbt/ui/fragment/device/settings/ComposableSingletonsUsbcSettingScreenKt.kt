/*
 * Defines one reused composable lambda for the USB-C setting screen that displays
 * ProgressBarComponent. The lambda is stored once in this object. On each call it checks changed
 * against 0xb to choose between skipping and drawing, and it emits trace events around the bar
 * only while a trace is running.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent

/** Shared composable lambda instances used by the USB-C setting screen. */
object `ComposableSingletons$UsbcSettingScreenKt`{
      val basicContent: (Composer, Int) -> Unit =
        composableLambdaInstance(2046287476, false) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2046287476,
                        changed,
                        -1,
                        "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$UsbcSettingScreenKt.lambda-1.<anonymous> (UsbcSettingScreen.kt:54)"
                    )
                }
                ProgressBarComponent(composer, 0)
                if (isTraceInProgress()) {
                    // Closes the section opened above. Both sides test isTraceInProgress, so an
                    // end is only sent when tracing is active.
                    traceEventEnd()
                }
            }
        } as (Composer, Int) -> Unit
}
