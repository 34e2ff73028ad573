/*
 * Maps NoiseControlOption and AncMode one to one in both directions, so a round trip returns the
 * input.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen.state

import com.bramevel.marshallbt.model.devicesettings.AncMode

fun NoiseControlOption.toAncMode(): AncMode =
    when (this) {
        NoiseControlOption.Cancelling -> AncMode.CANCELLING
        NoiseControlOption.Transparency -> AncMode.TRANSPARENCY
        NoiseControlOption.Off -> AncMode.OFF
    }

/**
 * Both whens have no else branch, so adding a case on either side fails compilation until it is
 * mapped here.
 */
fun AncMode.toNoiseControlOption(): NoiseControlOption =
    when (this) {
        AncMode.CANCELLING -> NoiseControlOption.Cancelling
        AncMode.TRANSPARENCY -> NoiseControlOption.Transparency
        AncMode.OFF -> NoiseControlOption.Off
    }
