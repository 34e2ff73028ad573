package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro

import com.bramevel.marshallbt.repository.image.ImageSource

/**
 * Sealed class representing the various states of the Mivoro settings.
 */
sealed class MivoroUiState {
    /**
     * Initial loading state when the screen is first accessed before data is fetched.
     */
    object Loading : MivoroUiState()

    /**
     * Represents a state where the device is actively connected.
     * Primary UI state when the user is able to interact with mivoro controls.
     * @property imageResource The image resource to display.
     * @property mivoroState The state object for any controls on the screen.
     */
    data class Connected(
        val imageResource: ImageSource,
        val mivoroState: MivoroState
    ) : MivoroUiState()

    /**
     * State representing the device being disconnected or unavailable.
     */
    object Disconnected : MivoroUiState()
}
