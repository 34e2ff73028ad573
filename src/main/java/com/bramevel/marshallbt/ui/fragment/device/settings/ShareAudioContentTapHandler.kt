/*
 * Tap callback that hides the software keyboard; with a null controller a tap does nothing.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class ShareAudioContentTapHandler(
    private val keyboardController: SoftwareKeyboardController?,
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        keyboardController?.hide()
    }
}
