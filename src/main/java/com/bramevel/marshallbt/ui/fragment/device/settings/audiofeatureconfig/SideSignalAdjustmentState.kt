/*
 * Defines the screen states for side signal adjustment: loading, connected with a device image and
 * audio feature config state, or disconnected.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig

import com.bramevel.marshallbt.repository.image.ImageSource

sealed class SideSignalAdjustmentState {
    object Loading : SideSignalAdjustmentState()
    data class Connected(
        val imageResource: ImageSource,
        val audioFeatureConfigState: AudioFeatureConfigState
    ) : SideSignalAdjustmentState()

    object Disconnected : SideSignalAdjustmentState()
}
