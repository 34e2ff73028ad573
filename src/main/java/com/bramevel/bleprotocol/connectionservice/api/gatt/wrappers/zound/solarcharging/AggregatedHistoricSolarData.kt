package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging

// Result data types //

data class AggregatedHistoricSolarData(
    val drainData: HistoricSolarDataSet,
    val gainData: HistoricSolarDataSet,
    val batteryData: HistoricSolarDataSet
)
