/*
 * Models the M-button screen as one of three states; only Connected carries data, with a tabs flag
 * that defaults to false.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton

import com.bramevel.marshallbt.repository.image.ImageSource

sealed class MButtonUiState {
    data class Connected(
        val imageResource: ImageSource,
        val mButtonState: MButtonState,
        val supportedActions: List<SupportedAction>,
        val tabsSupported: Boolean = false
    ) : MButtonUiState()

    object Loading : MButtonUiState()
    object Disconnected : MButtonUiState()
}
