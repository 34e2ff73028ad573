package com.bramevel.bleprotocol.ota.lorvevel

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.bramevel.bleprotocol.ota.IOTAService.UpdateState
import com.bramevel.bleprotocol.ota.OtaError
import io.reactivex.observers.TestObserver
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.race.RacePeer

/**
 * Firmware update of a lorvevel speaker: the updater runs the SDK's FOTA over RFCOMM to the
 * stand-in, which keeps the image in its flash and reboots into it when committed. Each test
 * uses its own device address, since the SDK is one object for the whole run.
 */
abstract class LorvevelOtaUpdate {

    protected val context: Context = RuntimeEnvironment.getApplication()
    protected val bluetooth = context.getSystemService(BluetoothManager::class.java)!!.adapter.also { shadowOf(it).setEnabled(true) }
    protected val image = RacePeer.image("2.0.0", 20_000)
    private val file = File(context.cacheDir, "update.bin").apply { writeBytes(image) }

    protected fun update(address: String): TestObserver<UpdateState> {
        val updater = LorvevelOtaUpdater(context)
        updater.startOtaUpdate(address, file, null, LorvevelDeviceType.TYLER)
        val states = updater.updateStateObservable()!!.test()
        // until the updater has reported the end; the reboot and reconnection take some seconds. The clock
        // keeps to real time (10 ms a turn) while the stand-in answers on its own threads
        for (turn in 1..6000) {
            if (states.isTerminated) break
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        return states
    }
}

@RunWith(RobolectricTestRunner::class)
class LorvevelOtaUpdaterTest : LorvevelOtaUpdate() {

    @Test
    fun theImageIsWrittenCommittedAndRun() {
        val address = "00:0A:15:68:00:01"
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB1568", "1.0.0")

        update(address).assertValues(UpdateState.UPLOADING_TO_DEVICE, UpdateState.REBOOT_NEEDED, UpdateState.COMPLETED)
            .assertComplete()

        assertArrayEquals(image, peer.partition(image.size))
        assertEquals("2.0.0", peer.version)
        assertEquals(RacePeer.STATE_UPDATED, peer.fotaState)
        assertEquals(2, peer.connections)
    }

    @Test
    fun aRefusedChunkEndsInAFlashingError() {
        val address = "00:0A:15:68:00:02"
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB1568", "1.0.0")
        peer.refuseChunk(3)

        update(address).assertValues(UpdateState.UPLOADING_TO_DEVICE)
            .assertError { it is OtaError && it.errorType == OtaError.ErrorType.SDK_FLASHING_ERROR }
        assertEquals("1.0.0", peer.version)
        assertEquals(3, peer.chunksWritten)
    }
}

/**
 * The AB1562 and AB155x families, in a JVM of their own (the SDK is one object for the whole run), the refused chunk
 * last: an update started right after a refused one was seen to end at once.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LorvevelChipOtaUpdaterTest : LorvevelOtaUpdate() {

    @Test
    fun anAb1562DeviceTakesTheImageAndRunsIt() {
        val address = "00:0A:15:62:00:01"
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB1562", "1.0.0")

        update(address).assertValues(UpdateState.UPLOADING_TO_DEVICE, UpdateState.REBOOT_NEEDED, UpdateState.COMPLETED)
            .assertComplete()

        assertArrayEquals(image, peer.partition(image.size))
        assertEquals("2.0.0", peer.version)
    }

    @Test
    fun theAb1562UpdateEndsInAFlashingErrorOnARefusedChunk() {
        val address = "00:0A:15:62:00:02"
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB1562", "1.0.0")
        peer.refuseChunk(3)

        update(address).assertValues(UpdateState.UPLOADING_TO_DEVICE)
            .assertError { it is OtaError && it.errorType == OtaError.ErrorType.SDK_FLASHING_ERROR }
        assertEquals("1.0.0", peer.version)
    }

    @Test
    fun anAb155xDeviceTakesTheImageAndRunsIt() {
        val address = "00:0A:15:50:00:01"
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB155x", "1.0.0")

        update(address).assertValues(UpdateState.UPLOADING_TO_DEVICE, UpdateState.REBOOT_NEEDED, UpdateState.COMPLETED)
            .assertComplete()

        assertArrayEquals(image, peer.partition(image.size))
        assertEquals("2.0.0", peer.version)
        assertEquals(2, peer.connections)
    }
}
