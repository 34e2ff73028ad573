/*
 * Either no pairing guidance, or a list of step descriptions with an optional image to show
 * alongside.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import com.bramevel.marshallbt.repository.image.ImageSource

sealed class PairingInstructions {
    object Unspecified : PairingInstructions()
    data class PairingModeNeeded(
        val descriptionList: List<String>,
        val imageOrNull: ImageSource? = null
    ) : PairingInstructions()
}
