/*
 * Pointer-input block that listens for taps in the given scope and hands each one to
 * ShareAudioContentTapHandler, which hides the keyboard.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ShareAudioContentTapSuspend(
    private val keyboardController: SoftwareKeyboardController?,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        // detectTapGestures suspends and keeps handling taps until the pointerInput coroutine is
        // cancelled.
        scope.detectTapGestures(
            onTap = ShareAudioContentTapHandler(keyboardController),
        )
    }
}
