/*
 * Holds one pairing step whose picture comes as an ImageResource, with its title and description
 * text.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto

import com.bramevel.marshallbt.repository.image.ImageResource

data class RemoteImagePairingStep(
    val pairingStepImageResposne: ImageResource,
    val pairingStepTitle: String,
    val pairingStepDescription: String
) : PairingStep()
