/*
 * Sealed base shared by the image, remote image and video pairing step classes.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto

sealed class PairingStep
