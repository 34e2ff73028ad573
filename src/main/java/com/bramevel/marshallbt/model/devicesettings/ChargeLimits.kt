package com.bramevel.marshallbt.model.devicesettings

/**
 * The extended eco-charging limits a device reports; a battery preservation choice edits them in
 * place before they are written back.
 */
data class ChargeLimits(
    var chargeLevelLimit: Int,
    var chargeRate: Int,
    var chargeCondition: Int,
    var lowTempLimit: Int,
    var highTempLimit: Int,
    var smartCharging: Int,
)
