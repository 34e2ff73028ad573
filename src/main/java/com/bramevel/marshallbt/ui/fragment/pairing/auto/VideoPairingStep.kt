/*
 * One pairing step: a video resource id with its title and description.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto

data class VideoPairingStep(
    val video: Int,
    val title: String,
    val description: String
) : PairingStep()
