/*
 * Shows a share-audio content preview for one fixed ShareAudioState, as a composable function that
 * takes a Composer and change flags. When it does not skip, it makes one call to
 * callShareAudioContent, passing the held state, null, false and
 * ShareAudioNotPlayingPreviewCallback. That call is wrapped in trace start and end events, which
 * are sent only while a trace is being recorded.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioState
import kotlin.jvm.internal.Lambda

internal class ShareAudioNotPlayingPreviewContent(
        private val state: ShareAudioState
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override operator fun invoke(`$composer`: Composer?, `$changed`: Int) {
        // Skip only when the arguments are unchanged and the composer allows skipping.
        if ((`$changed` and 0xb) != 2 || !`$composer`!!.skipping) {
            // The start event here pairs with traceEventEnd after the content call, and each is
            // guarded by its own isTraceInProgress check.
            if (isTraceInProgress()) {
                traceEventStart(
                        809623791,
                        `$changed`,
                        -1,
                        "com.bramevel.marshallbt.ui.fragment.device.settings.ShareAudioNotPlayingPreview.<anonymous>.<anonymous> (ShareAudioScreen.kt:552)"
                )
            }
            callShareAudioContent(
                    state,
                    null,
                    false,
                    ShareAudioNotPlayingPreviewCallback,
                    `$composer`,
                    3512
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping makes the composer jump past this group and keep the content it emitted
            // before, so the preview is not rebuilt.
            `$composer`.skipToGroupEnd()
        }
    }
}
