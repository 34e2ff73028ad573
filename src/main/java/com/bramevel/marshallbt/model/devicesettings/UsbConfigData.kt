/*
 * Two nullable USB flags, charge-out and digital audio-in, copied to and from the protocol's
 * UsbConfiguration, plus a derived combined type.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.UsbConfiguration

data class UsbConfigData(
    var chargeOutEnabled: Boolean? = null,
    var digitalAudioInEnabled: Boolean? = null,
) {

    /**
     * Null counts as off: charge-out true with audio-in null gives POWER_BANK, and neither flag
     * true gives null.
     */
    val usbConfigType: UsbConfigType? get() = when {
        chargeOutEnabled == true && digitalAudioInEnabled == true -> UsbConfigType.BOTH
        chargeOutEnabled == true && digitalAudioInEnabled != true -> UsbConfigType.POWER_BANK
        chargeOutEnabled != true && digitalAudioInEnabled == true -> UsbConfigType.AUDIO_IN
        else -> null
    }

    /**
     * Nulls pass through unchanged, so an unset flag stays unset.
     */
    fun toConfigData(): UsbConfiguration {
        return UsbConfiguration(
            chargeOutEnabled = chargeOutEnabled,
            digitalAudioInEnabled = digitalAudioInEnabled,
        )
    }

    companion object {
        fun fromConfigData(config: UsbConfiguration): UsbConfigData {
            return UsbConfigData(
                chargeOutEnabled = config.chargeOutEnabledValue,
                digitalAudioInEnabled = config.digitalAudioInEnabledValue,
            )
        }
    }
}
