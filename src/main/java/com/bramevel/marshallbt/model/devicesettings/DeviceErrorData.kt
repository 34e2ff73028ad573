package com.bramevel.marshallbt.model.devicesettings

/**
 * Data class representing a device error and the operation that triggered it
 */
data class DeviceErrorData(
    val macAddress: String,
    val operation: OperationType
)
