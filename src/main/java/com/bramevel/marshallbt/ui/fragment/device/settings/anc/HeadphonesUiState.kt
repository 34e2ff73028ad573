/*
 * Models the screen as loading, idle, or connected. The connected state carries the headphone
 * image and the current button state.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.anc

import com.bramevel.marshallbt.repository.image.ImageSource

sealed class HeadphonesUiState {
    object Loading : HeadphonesUiState()
    object Idle : HeadphonesUiState()
    data class Connected(val imageResource: ImageSource, val ancButtonState: HeadphonesButtonState) : HeadphonesUiState()
}
