package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.MivoroConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test

/** Spatial room effect: what is read from and written to the device. */
class MivoroDataTest {

    @Test
    fun readsRoomBandsAndDropsAnIntensityOutOfRange() {
        val data = MivoroData.fromConfig(MivoroConfiguration(null, 120, 30, true, 4))
        assertEquals(MivoroData(false, RoomSize.MEDIUM, null, true, 4), data)

        data.amount = 60
        assertEquals(MivoroConfiguration(false, 60, 50, true, 4), data.toConfig())
    }
}
