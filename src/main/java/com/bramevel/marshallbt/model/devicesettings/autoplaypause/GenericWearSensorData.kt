/*
 * Turns three sensor bitfields into one auto play/pause flag and back. computeEnabled tests them
 * against the PLAY_PAUSE mask, and applyEnabled edits the fields in place, so a later
 * computeEnabled sees the change.
 */
package com.bramevel.marshallbt.model.devicesettings.autoplaypause

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.WearSensorActionItem

class GenericWearSensorData(
    firstSensor: Int = 0,
    secondSensor: Int = 0,
    bothSensors: Int = 0,
) : AutoPlayPauseState(firstSensor, secondSensor, bothSensors) {

    override fun computeEnabled(): Boolean {
        val mask = WearSensorActionItem.PLAY_PAUSE.mask
        val firstEnabled = matchesSensorMask(firstSensor, mask)
        val secondEnabled = matchesSensorMask(secondSensor, mask)
        val bothEnabled = matchesSensorMask(bothSensors, mask)

        // The flag is on only when both single-sensor fields match the mask and the both-sensors
        // field does not.
        return (firstEnabled && secondEnabled && !bothEnabled)
    }

    override fun applyEnabled(enabled: Boolean) {
        val actionMask = 1
        val bothMask = 0xfe

        // Setting bit 0 turns 0x02 into 0x03, and clearing it with 0xfe turns 0x03 back into 0x02,
        // because 0xfe keeps bits 1 to 7 and drops bit 0.
        firstSensor = if (enabled) (firstSensor or actionMask) else (firstSensor and bothMask)
        secondSensor = if (enabled) (secondSensor or actionMask) else (secondSensor and bothMask)
        // set play/pause context for both sensors in `normal` variation to false always
        bothSensors = bothSensors and bothMask
    }
}
