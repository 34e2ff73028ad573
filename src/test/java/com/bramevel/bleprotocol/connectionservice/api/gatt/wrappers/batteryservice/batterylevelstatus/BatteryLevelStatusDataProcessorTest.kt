package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus

import org.junit.Assert.assertEquals
import org.junit.Test

/** Dashboard: battery level status, the power-state bit fields of bytes 1 and 2. */
class BatteryLevelStatusDataProcessorTest {

    @Test
    fun readsEachPowerStateField() {
        // present (bit 0), wired = 1 (bits 1-2), charging = 1 (bits 5-6), level = 2 (bits 7-8), type = 3 (bits 9-11)
        val data = BatteryLevelStatusDataProcessor.parse(byteArrayOf(0x7F, 0x23, 0x07))

        assertEquals(BatteryLevelStatusData(true, true, false, true, 2, 3, 0), data)
    }

    @Test
    fun tooShortDataReadsAsDefaults() {
        assertEquals(BatteryLevelStatusData(), BatteryLevelStatusDataProcessor.parse(byteArrayOf(0x01, 0x23)))
    }
}
