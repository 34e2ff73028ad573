/*
 * Eco charging state with extended settings, null for the one-byte form.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

data class EcoChargingConfig(
    val state: EcoChargingState,
    val extendedConfig: EcoChargingExtendedConfig?,
)
