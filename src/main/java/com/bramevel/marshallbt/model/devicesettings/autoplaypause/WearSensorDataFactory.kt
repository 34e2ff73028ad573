/*
 * Turns a WearSensorAction into an AutoPlayPauseState, and the enum constant chooses the subclass:
 * GENERIC builds GenericWearSensorData and WATTS builds WearAutoPlayPauseState. Both pass the
 * first, second and both-sensors values through unchanged, in that order.
 */
package com.bramevel.marshallbt.model.devicesettings.autoplaypause

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.WearSensorAction

enum class WearSensorDataFactory {
    GENERIC {
        override fun produceWearSensorData(bleData: WearSensorAction): AutoPlayPauseState =
            GenericWearSensorData(
                firstSensor = bleData.firstSensorValue,
                secondSensor = bleData.secondSensorValue,
                bothSensors = bleData.bothSensorsValue,
            )
    },
    WATTS {
        override fun produceWearSensorData(bleData: WearSensorAction): AutoPlayPauseState =
            WearAutoPlayPauseState(
                bleData.firstSensorValue,
                bleData.secondSensorValue,
                bleData.bothSensorsValue,
            )
    },
    ;

    abstract fun produceWearSensorData(bleData: WearSensorAction): AutoPlayPauseState
}
