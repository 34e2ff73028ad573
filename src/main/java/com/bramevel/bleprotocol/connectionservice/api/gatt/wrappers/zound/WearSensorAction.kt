/*
 * Holds three sensor action flag words and derives from them whether PLAY_PAUSE is set on each
 * single sensor but not on both; WearSensorActionWrapper fills it from and writes it to three
 * bytes.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

data class WearSensorAction(
    private val firstSensor: Int = 0,
    private val secondSensor: Int = 0,
    private val bothSensors: Int = 0
) {
    val firstSensorValue: Int
        get() = firstSensor
    val secondSensorValue: Int
        get() = secondSensor
    val bothSensorsValue: Int
        get() = bothSensors
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; copy reruns init and
     * recomputes it.
     */
    var firstAndSecondOnly: Boolean

    init {
        // Set when PLAY_PAUSE is on firstSensor and secondSensor, but not on bothSensors
        val mask = WearSensorActionItem.PLAY_PAUSE.mask
        val isFirstSensorWithOnOffDetection = isMaskSet(firstSensor, mask)
        val isSecondSensorWithOnOffDetection = isMaskSet(secondSensor, mask)
        val isBothSensorsWithOnOffDetection = isMaskSet(bothSensors, mask)
        firstAndSecondOnly = isFirstSensorWithOnOffDetection && isSecondSensorWithOnOffDetection && !isBothSensorsWithOnOffDetection
    }

    private fun isMaskSet(flag: Int, mask: Int) = (flag and mask) == mask
}
