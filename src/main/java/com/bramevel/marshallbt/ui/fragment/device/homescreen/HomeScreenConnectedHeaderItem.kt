/*
 * Composes a header block as one lazy-list item: a header section first, then an optional volume
 * control, then an optional noise-control section, always in that order. All data and callbacks
 * come in through the constructor, and the item itself only chooses what to show from the visible
 * flags of the volume and noise-control states. The cast tap writes true into the MutableState
 * passed in, so any code reading that state sees the audio-source sheet as requested.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.compose.HeaderSection
import com.bramevel.marshallbt.ui.compose.VolumeComponent
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteriesState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlState

private class HomeScreenConnectedHeaderItem(
    private val hero: ImageSource,
    private val deviceName: String,
    private val batteries: BatteriesState,
    private val mediaPlayerState: MediaPlayerState,
    private val audioSourceState: AudioSourceUiState,
    private val audioSourceSheetVisible: MutableState<Boolean>,
    private val onMiniPlayerClicked: () -> Unit,
    private val onBatteryClicked: () -> Unit,
    private val volumeState: VolumeState,
    private val noiseControlState: NoiseControlState,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The cast lambda is remembered with audioSourceSheetVisible as its key, so the same
        // instance is reused across recompositions until a different state object is passed.
        HeaderSection(
            hero = hero,
            deviceName = deviceName,
            batteries = batteries,
            mediaPlayerState = mediaPlayerState,
            audioSourceState = audioSourceState,
            onCastClicked = remember(audioSourceSheetVisible) {
                { audioSourceSheetVisible.setAudioSourceSheetVisible(true) }
            },
            onMiniPlayerClicked = onMiniPlayerClicked,
            onBatteryClicked = onBatteryClicked,
        )
        // When volumeState.visible is false, neither the volume control nor the 16 dp gap after it
        // is emitted.
        if (volumeState.visible) {
            // Passes true as the second argument and turns off the compact layout and the label.
            VolumeComponent(volumeState, true, isCompact = false, showLabel = false)
            VerticalSpacer(16.dp)
        }
        // Shown only when its state reports visible, and no spacer follows it.
        if (noiseControlState.visible) {
            noiseControlSection(noiseControlState)
        }
    }
}
