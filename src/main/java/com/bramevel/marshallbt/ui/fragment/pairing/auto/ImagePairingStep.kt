package com.bramevel.marshallbt.ui.fragment.pairing.auto

import androidx.annotation.DrawableRes

/**
 * Animation defaults to null, so callers may leave it out.
 */
data class ImagePairingStep(
    @DrawableRes val image: Int,
    val title: String,
    val description: String,
    val animation: Int? = null
) : PairingStep()
