/*
 * Holds the decoded configuration for one response: the time offset, the step between samples, the
 * sample exponent and the requested type.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging

data class HistoricSolarDataConfig(
    val type: DataType, // Add this since config doesn't transmit it?
    val timeOffset: Double,
    val timeDelta: Double,
    val exponent: Int
) {
    override fun toString() = "HSD config: type = $type, " +
            "timeOffset = $timeOffset, " +
            "timeDelta = $timeDelta, " +
            "exponent = $exponent"
}
