/*
 * Renders VolumeComponent with volume 5 out of a maximum of 10, which places the level halfway
 * along its range.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.ui.fragment.device.homescreen.VolumeState

object ComposableSingletonsVolumeComponentKt {
    @JvmField
    val volumePreview1 = @Composable {
        VolumeComponent(state = VolumeState(
            volume = 5,
            maxVolume = 10
        ))
    }
}
