package app.upgrade.data

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Firmware upload: the size of the data chunks sent to the device. */
@RunWith(RobolectricTestRunner::class)
class ChunkSizeTrackerTest {

    @Test
    fun aSmallRequestIsRaisedToTheMinimumAndASmallLinkCapsTheRequest() {
        val tracker = ChunkSizeTracker()
        assertEquals(11, tracker.calculateChunkSize(5))

        tracker.setAvailable(8)
        assertEquals(8, tracker.calculateChunkSize(254))
    }
}
