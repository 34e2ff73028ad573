package com.bramevel.marshallbt.model

/**
 * Data class describing essential
 * information about a speaker.
 */
data class SpeakerInfo(
    var deviceName: String = "",
    var macAddress: String = "",
    var modelName: String = "",
    var firmwareVersion: String = "",
    var serialNumber: String = ""
)
