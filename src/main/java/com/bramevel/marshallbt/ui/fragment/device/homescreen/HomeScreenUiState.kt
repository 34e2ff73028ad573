/*
 * Models the home screen as one of three states: loading, connected with a full snapshot of the
 * device's data, or disconnected.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.OptionsFeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BannerState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteriesState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlState

/**
 * Because the class is sealed, the compiler can check that a when over these states handles every
 * subclass.
 */
sealed class HomeScreenUiState {
    /**
     * Carries no data and is a single shared instance, so all comparisons against it are by
     * identity.
     */
    object Loading : HomeScreenUiState()

    /**
     * Only the two feature lists have defaults, so a caller may leave them out and get no
     * features; every other field must be supplied. As a data class, two snapshots with equal
     * fields compare equal.
     */
    data class Connected(
        val deviceName: String,
        val batteryData: BatteriesState,
        val noiseControlState: NoiseControlState,
        val speakerImageResource: ImageSource,
        val highlightedFeatures: List<OptionsFeatureItem> = emptyList(),
        val secondaryFeatures: List<ToggleFeatureItem> = emptyList(),
        val firmwareState: BannerState,
        val miniPlayerState: MediaPlayerState,
        val audioSource: AudioSourceUiState,
        val volumeState: VolumeState,
    ) : HomeScreenUiState()

    /**
     * Like Loading, this is one shared instance with no data.
     */
    object Disconnected : HomeScreenUiState()
}
