/*
 * Checks UISoundsDataProcessor in both directions. Two bytes parse into flags and encode back
 * unchanged, all twelve flags set encode to two 0xFF bytes, and a payload that is not two bytes
 * long parses to all flags off.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Sounds and prompts: the two-byte sound-settings bitmask that the device reads and writes. */
class UISoundsDataProcessorTest {

    @Test
    fun decodesAndEncodesTheLittleEndianBitmask() {
        // Read little-endian these bytes make 0x0105, with bits 0 and 2 of the low byte and bit 0
        // of the high byte set, which gives three flags in all.
        val bytes = byteArrayOf(0x05, 0x01)
        val data = UISoundsDataProcessor.parseFlags(bytes)

        assertEquals(UISoundsData(uiSounds = true, audioPlayback = true, anc = true), data)
        assertArrayEquals(bytes, UISoundsDataProcessor.toBytes(data))
    }

    @Test
    fun allSoundsOnWritesAFullSecondByte() {
        val all = UISoundsData(true, true, true, true, true, true, true, true, true, true, true, true)

        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xFF.toByte()), UISoundsDataProcessor.toBytes(all))
    }

    @Test
    fun aPayloadOfAnotherLengthReadsAsAllOff() {
        assertEquals(UISoundsData(), UISoundsDataProcessor.parseFlags(byteArrayOf(0x05, 0x01, 0x00)))
    }
}
