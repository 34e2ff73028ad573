/*
 * Holds historic solar data frames together with their shared data type.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.solarcharging

data class HistoricSolarDataSet(
    val dataType: DataType,
    val dataSet: List<HistoricSolarDataFrame>
)
