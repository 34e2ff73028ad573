/*
 * Mutable holder for speaker identity text; as a data class, equality compares all five fields.
 */
package com.bramevel.marshallbt.model.device.tymphany

data class SpeakerInfo(
    var deviceName: String = "",
    var macAddress: String = "",
    var modelName: String = "",
    var firmwareVersion: String = "",
    var serialNumber: String = ""
)
