/*
 * Defines one private singleton function object that draws ProgressBarComponent from a composer
 * and change flags. It skips when those flags allow it and traces only while tracing runs.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import kotlin.jvm.internal.Lambda

/**
 * Lambda<Unit>(2) declares arity two, matching Function2, so the object fits any (Composer, Int)
 * -> Unit slot.
 */
private object ShareAudioBasicContent : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) {
      traceEventStart(-1565574847, changed, -1, "com.bramevel.marshallbt.ui.fragment.device.settings.ComposableSingletons\$ShareAudioScreenKt.lambda-1.<anonymous> (ShareAudioScreen.kt:118)")
    }
    ProgressBarComponent(composer, 0)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
