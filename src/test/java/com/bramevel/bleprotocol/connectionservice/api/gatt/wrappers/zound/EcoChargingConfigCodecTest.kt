/*
 * Decodes a seven-byte extended payload with a signed temperature limit and encodes it back to the
 * same bytes. It also checks that one-byte payloads decode to LEGACY, or to DISABLED when the
 * state byte is unknown.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Battery care: the eco-charging characteristic in its one- and seven-byte forms. */
class EcoChargingConfigCodecTest {

    @Test
    fun extendedFormKeepsSignedTemperatureLimits() {
        // 0xF6 is 246 when unsigned but -10 as a signed byte, and -10 is what the decoded
        // configuration must hold.
        val bytes = byteArrayOf(2, 90, 4, 1, 0xF6.toByte(), 35, 1)
        val config = EcoChargingConfigCodec.decode(bytes)

        assertEquals(EcoChargingState.EXTENDED, config.state)
        assertEquals(EcoChargingExtendedConfig(90, 4, 1, -10, 35, 1), config.extendedConfig)
        assertArrayEquals(bytes, EcoChargingConfigCodec.encode(config))
    }

    @Test
    fun basicFormFallsBackToDisabledOnAnUnknownState() {
        assertEquals(EcoChargingConfig(EcoChargingState.LEGACY, null), EcoChargingConfigCodec.decode(byteArrayOf(1)))
        assertEquals(EcoChargingConfig(EcoChargingState.DISABLED, null), EcoChargingConfigCodec.decode(byteArrayOf(9)))
    }
}
