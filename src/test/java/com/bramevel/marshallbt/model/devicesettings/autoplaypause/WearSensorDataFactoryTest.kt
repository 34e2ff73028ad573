/*
 * Checks the two WearSensorDataFactory variants. GENERIC derives the switch from per-sensor bits,
 * and WATTS turns the sensors on or off as a group.
 */
package com.bramevel.marshallbt.model.devicesettings.autoplaypause

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.WearSensorAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Auto play/pause: reading the wear-sensor actions and writing the switch back. */
class WearSensorDataFactoryTest {

    @Test
    fun genericSensorsPauseOnlyWhenEachSensorAloneDoes() {
        // 0x13, 0x01, 0x02 reads as enabled, while 1, 1, 1 does not.
        val state = WearSensorDataFactory.GENERIC.produceWearSensorData(WearSensorAction(0x13, 0x01, 0x02))
        assertTrue(state.isAutoPlayPauseEnabled)
        assertFalse(WearSensorDataFactory.GENERIC.produceWearSensorData(WearSensorAction(1, 1, 1)).isAutoPlayPauseEnabled)

        state.isAutoPlayPauseEnabled = false
        // Switching off clears the low bit of the first two values (0x13 becomes 0x12, 0x01
        // becomes 0x00) and keeps 0x02.
        assertEquals(WearSensorAction(0x12, 0x00, 0x02), state.toSensorConfig())
    }

    @Test
    fun headphonesSwitchTheSensorsOffAsAWhole() {
        // 129 is 0x81; with the high bit set on the first two values the switch reads off.
        val state = WearSensorDataFactory.WATTS.produceWearSensorData(WearSensorAction(129, 129, 1))
        assertFalse(state.isAutoPlayPauseEnabled)

        state.isAutoPlayPauseEnabled = true
        // Switching on clears that 0x80 bit (129 becomes 1) and keeps the third value.
        assertEquals(WearSensorAction(1, 1, 1), state.toSensorConfig())
    }
}
