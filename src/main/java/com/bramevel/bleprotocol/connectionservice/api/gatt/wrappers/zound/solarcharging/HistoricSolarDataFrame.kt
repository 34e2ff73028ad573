/*
 * Pairs one sample-set payload's decoded samples with the timing values from its config.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging

data class HistoricSolarDataFrame(
    val timeOffset: Double,
    val timeDelta: Double,
    val data: List<HistoricSolarDataSample>
)
