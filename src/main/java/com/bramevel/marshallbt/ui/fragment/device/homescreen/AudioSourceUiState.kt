/*
 * Holds the home screen's audio source state: support and loading flags, the selected source, the
 * available sources and the callback for a change.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.BooleanFlags
import com.bramevel.marshallbt.model.devicesettings.AudioSourceModel

/**
 * By default the state is supported and loading, with no selection, an empty list and a callback
 * that does nothing; both flags also go to BooleanFlags.
 */
data class AudioSourceUiState(
    val isSupported: Boolean = true,
    val isLoading: Boolean = true,
    val selectedSource: AudioSourceModel? = null,
    val sourcesList: List<AudioSourceModel> = emptyList(),
    val onSourceChanged: (AudioSourceModel) -> Unit = {}
) : BooleanFlags(isSupported, isLoading)
