package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * USB settings: whether charge out and digital audio in are enabled.
 */
data class UsbConfiguration (
    private val chargeOutEnabled: Boolean? = null,
    private val digitalAudioInEnabled: Boolean? = null
) {
    val chargeOutEnabledValue: Boolean?
        get() = chargeOutEnabled
    val digitalAudioInEnabledValue: Boolean?
        get() = digitalAudioInEnabled
}
