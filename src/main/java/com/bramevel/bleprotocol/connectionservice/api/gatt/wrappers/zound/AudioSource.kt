package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

enum class AudioSource(val value: Byte) {
    /**
     * Bluetooth Classic
     */
    BLUETOOTH_CLASSIC(0x00),

    /**
     * WiFi
     */
    WIFI(0x01),

    /**
     * Aux
     */
    AUX(0x02),

    /**
     * RCA
     */
    RCA(0x03),

    /**
     * Optical
     */
    OPTICAL(0x04),

    /**
     * HDMI
     */
    HDMI(0x05),

    /**
     * BLE audio
     */
    BLE_AUDIO(0x06),

    /**
     * USB-C
     */
    USB_C(0x07),

    /**
     * BLE Audio Broadcast
     */
    BLE_AUDIO_BROADCAST(0x08),

    /**
     * HDMI EARC
     */
    HDMI_EARC(0x09),

    /**
     * 0xFF as a signed Byte is -1, which is why the value is converted with toByte.
     */
    ERROR(0xFF.toByte());

    companion object {
        /**
         * Unmatched bytes map to BLUETOOTH_CLASSIC rather than ERROR; ERROR comes only from 0xFF.
         */
        fun fromValue(value: Byte) = values().find { it.value == value } ?: BLUETOOTH_CLASSIC
    }
}
