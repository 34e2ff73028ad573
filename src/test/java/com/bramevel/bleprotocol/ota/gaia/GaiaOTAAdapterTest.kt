/*
 * Tests GaiaOTAAdapter against a GAIA peer served on a shadowed RFCOMM device. Each test instance
 * enables the adapter, serves a peer at 1.0.0 and writes a 2.0.0 image of 1000 bytes to the cache.
 * update starts the adapter, subscribes to progress and state, and loops until the state stream
 * ends and the client service is released. The tests cover a success, a link that is already open,
 * a refused chunk and a device that cannot be reached.
 */
package com.bramevel.bleprotocol.ota.gaia

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import app.gaia.client.GaiaClientService
import com.bramevel.bleprotocol.ota.IOTAService.UpdateState
import com.bramevel.bleprotocol.ota.OtaError
import com.bramevel.bleprotocol.ota.gaia.connection.GaiaConnector
import com.qualcomm.qti.gaiaclient.core.bluetooth.data.ConnectionState
import io.reactivex.observers.TestObserver
import java.io.File
import java.time.Duration
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.gaia.GaiaUpgradePeer

/** Firmware update over GAIA: the adapter uploads an image to the stand-in device over RFCOMM. */
@RunWith(RobolectricTestRunner::class)
class GaiaOTAAdapterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val address = "00:02:5B:00:A5:A5"
    /**
     * The shadow adapter is enabled before getRemoteDevice, and the peer is served on the device
     * it returns.
     */
    private val bluetooth = context.getSystemService(BluetoothManager::class.java)!!.adapter.also { shadowOf(it).setEnabled(true) }
    private val device = bluetooth.getRemoteDevice(address)
    private val peer = GaiaUpgradePeer.serve(device, "1.0.0")
    private val file = File(context.cacheDir, "update.bin").apply { writeBytes(GaiaUpgradePeer.image("2.0.0", 1000)) }

    /**
     * The progress observer is passed in, so a caller can inspect the progress values after the
     * update has ended.
     */
    private fun update(progress: TestObserver<Double> = TestObserver()): TestObserver<UpdateState> {
        val adapter = GaiaOTAAdapter(context)
        adapter.startUpgrade(address, file, GaiaDeviceData(GaiaVersion.V3))
        adapter.progressStream!!.subscribe(progress)
        val states = adapter.stateStream!!.test()
        // until the adapter has ended the update and released the client
        for (turn in 1..600) {
            // Waiting for the client service to be released as well as for the stream to end keeps
            // a still-open client from affecting the next update.
            if (states.isTerminated && !GaiaClientService.isServiceReady()) break
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return states
    }

    @Test
    fun updateCompletesAndTheDeviceRunsTheNewImage() {
        val progress = TestObserver<Double>()
        update(progress).assertValues(UpdateState.UPLOADING_TO_DEVICE, UpdateState.VALIDATING, UpdateState.COMPLETED)
            .assertComplete()

        // The last progress value must be exactly 100.0, since the allowed delta is 0.0.
        assertEquals(100.0, progress.values().last(), 0.0)
        assertEquals("2.0.0", peer.version)
    }

    @Test
    fun anUpdateRunsOnALinkThatIsOpenAlready() {
        // another connector opened the GAIA link first, so the update's connect is told ALREADY_CONNECTED
        GaiaClientService.prepare(context)
        // This separate connector opens the link first, with up to 200 turns to see CONNECTED
        // before the update starts.
        val open = GaiaConnector(GaiaClientService.getPublicationManager(), GaiaClientService.getRequestManager())
        open.connect(context, GaiaDevice(address))
        for (turn in 1..200) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (open.observeConnectedDevice().blockingFirst().getData()?.state == ConnectionState.CONNECTED) break
        }

        update().assertValues(UpdateState.UPLOADING_TO_DEVICE, UpdateState.VALIDATING, UpdateState.COMPLETED)
        assertEquals("2.0.0", peer.version)
    }

    @Test
    fun aRefusedChunkEndsInAFlashingError() {
        // Refusing chunk 2 makes the update emit only UPLOADING_TO_DEVICE before the error, and
        // the peer keeps 1.0.0.
        peer.refuseChunk(2)

        update().assertValues(UpdateState.UPLOADING_TO_DEVICE)
            .assertError { it is OtaError && it.errorType == OtaError.ErrorType.SDK_FLASHING_ERROR }
        assertEquals("1.0.0", peer.version)
    }

    @Test
    fun anUnreachableDeviceFailsOnTheSecondAttempt() {
        // a closed socket refuses to connect, as a device out of range does
        device.createRfcommSocketToServiceRecord(UUID.randomUUID()).close()

        // The update emits no state at all before the error.
        update().assertNoValues()
            .assertError { it is OtaError && it.errorType == OtaError.ErrorType.SDK_FLASHING_ERROR }
    }
}
