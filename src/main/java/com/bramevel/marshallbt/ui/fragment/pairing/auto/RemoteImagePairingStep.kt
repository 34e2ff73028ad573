package com.bramevel.marshallbt.ui.fragment.pairing.auto

import com.bramevel.marshallbt.repository.image.ImageResource

/**
 * Image comes from an ImageResource rather than a drawable id.
 */
data class RemoteImagePairingStep(
    val image: ImageResource,
    val title: String,
    val description: String
) : PairingStep()
