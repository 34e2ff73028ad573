package com.bramevel.marshallbt.ui.fragment.pairing.auto

import androidx.annotation.DrawableRes

/**
 * The badge animation defaults to null, so callers may leave it out.
 */
data class ImagePairingStep(
    @DrawableRes val pairingStepImage: Int,
    val pairingStepTitle: String,
    val pairingStepDescription: String,
    val pairingStepBadge: Int? = null
) : PairingStep()
