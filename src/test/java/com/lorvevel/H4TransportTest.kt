package com.lorvevel

import com.lorvevel.liblinker.transport.H4Transport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The H4 framing of the SDK's RFCOMM links (what GeneralHost parses every read with). */
@RunWith(RobolectricTestRunner::class)
class H4TransportTest {

    /** A stray byte before a RACE answer in one read; the answer is delivered from that read, not held until more bytes come. */
    @Test
    fun aFrameAfterAStrayByteIsDeliveredFromTheSameRead() {
        val answer = byteArrayOf(0x05, 0x5B, 0x04, 0x00, 0x00, 0x0A, 0x01, 0x02)
        val transport = H4Transport()

        transport.parseInput(byteArrayOf(0x04) + answer)

        assertEquals(1, transport.sendCount)
        assertEquals(answer.toList(), transport.sendPacket.toList())
    }
}
