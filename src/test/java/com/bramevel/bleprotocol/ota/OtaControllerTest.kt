/*
 * Runs OtaController updates end to end against simulated peers. joplinUpdate connects a TA
 * speaker through TASystemService, writes the image to a cache file and starts the Joplin update.
 * It then feeds the update a CONNECTED state and waits up to a minute for the state stream to end.
 * Three TA tests cover a full update, a last part that fills whole packets and an image too large
 * to flash. The last test serves a GAIA peer and a RACE peer over RfcommSockets-shadowed sockets
 * and runs both updates in turn on one controller.
 */
package com.bramevel.bleprotocol.ota

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import app.device.ui.TASystemServiceListener
import app.gaia.client.GaiaClientService
import com.bramevel.bleprotocol.ota.IOTAService.UpdateState
import com.bramevel.bleprotocol.ota.gaia.GaiaDeviceData
import com.bramevel.bleprotocol.ota.gaia.GaiaVersion
import com.bramevel.bleprotocol.ota.joplin.TymphanyOtaConnectionState
import com.bramevel.bleprotocol.ota.lorvevel.LorvevelDeviceType
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol
import com.tellefen.tymappplatform.TAService.TAOtaSignalDataProcessingService.OtaSignalService
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService
import com.tellefen.tymappplatform.utils.TACommonDefinitions
import io.reactivex.observers.TestObserver
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.RfcommSockets
import standin.gaia.GaiaUpgradePeer
import standin.race.RacePeer
import standin.ta.TaStandInDevice

/** Firmware updates through OtaController as the app's OTA controller starts them, over TA, GAIA and RACE. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RfcommSockets::class])
class OtaControllerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    // The TA SDK keeps its protocol (and the adapter it scans with) process-wide; each test starts from a new one.
    @Before @After
    fun newSdk() {
        // The static field is cleared by reflection, so ProtocolFactory has no protocol left when
        // the next test uses it.
        ProtocolFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Same polling as elsewhere, but with a timeout in seconds; 1000L makes the product a Long, so
     * it adds to currentTimeMillis without Int arithmetic.
     */
    private fun <T : Any> await(what: String, seconds: Int = 10, find: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            find()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("no $what")
    }

    /** Connects the TA speaker as the app's services do, then updates it to 2.2.0 with the image. */
    private fun joplinUpdate(speaker: TaStandInDevice, image: ByteArray): TestObserver<UpdateState> {
        speaker.putInRange()
        val otaService = OtaSignalService(context, TAProtocol.ProtocolType.BLE)
        val system = TASystemService(context, TAProtocol.ProtocolType.BLE, TASystemService.readJsonAsset(context, "QCC3008.json"))
        var found: DeviceInfo2? = null
        var connected = false
        system.registerObserver(object : TASystemServiceListener {
            // found is set to the device that sent data, and connected becomes true only when the
            // subscription value is 0; any other value sets it to false.
            override fun onDataReceived(taSystem: DeviceInfo2, value: Int, data: ByteArray) { found = taSystem }
            override fun onSubscriptionChanged(taSystem: DeviceInfo2, value: Int) { connected = value == 0 }
        })
        system.isScanModeSupported(TACommonDefinitions.ScanMode.LowLatency)
        val device = await("advertisement") { found }
        system.closeAll()
        system.connectWithTimeout(device, false)
        // The update starts only once the subscription has reported 0.
        await("connection") { connected.takeIf { it } }

        val controller = OtaController()
        val file = File(context.cacheDir, "joplin.bin").apply { writeBytes(image) }
        // the app's OTA controller hands on the device's connection state, which comes on the main looper
        val connection = BehaviorSubject.create<TymphanyOtaConnectionState>()
        // joplinState is read only after startJoplinOta, and !! fails the test if starting the
        // update did not create it.
        controller.startJoplinOta(device, otaService, file, "2.2.0", connection)
        val states = controller.joplinState!!.test()
        // CONNECTED is pushed only after the state stream is observed, so the test observer sees
        // every state from NOT_STARTED on.
        connection.onNext(TymphanyOtaConnectionState.CONNECTED)
        // Waits up to 60 s for completion or an error, and returns the observer with every state
        // recorded.
        return await("end of the update", 60) { states.takeIf { it.isTerminated } }
    }

    @Test
    fun aJoplinUpdateTransfersTheImageAndTheSpeakerRunsTheNewVersion() {
        val speaker = TaStandInDevice()

        val states = joplinUpdate(speaker, TaStandInDevice.image("PARTDATA" to 306, "MCUIMAGE" to 200)).assertComplete()

        // distinct collapses repeated emissions of the same state, so the check is on the order of
        // the states passed through.
        assertEquals(
            listOf(UpdateState.NOT_STARTED, UpdateState.UPLOADING_TO_DEVICE, UpdateState.FLASHING_DEVICE, UpdateState.COMPLETED),
            states.values().distinct(),
        )
        // The speaker itself reports the version given to startJoplinOta, which shows the new
        // image was taken.
        assertEquals("2.2.0", speaker.firmware)
    }

    @Test
    fun aPartEndingOnAWholePacketIsSentWhole() {
        val speaker = TaStandInDevice()

        // 192 bytes are two full packets of 96
        joplinUpdate(speaker, TaStandInDevice.image("PARTDATA" to 306, "MCUIMAGE" to 192)).assertComplete()
        assertEquals("2.2.0", speaker.firmware)
    }

    @Test
    fun anImageTheSpeakerCannotHoldEndsInAFlashingError() {
        val speaker = TaStandInDevice()

        // A single part of 0x40000 bytes is more than the speaker accepts, so the update fails in
        // flashing and the speaker keeps its earlier firmware, 2.1.3.
        joplinUpdate(speaker, TaStandInDevice.image("PARTDATA" to 0x40000))
            .assertError { it is OtaError && it.errorType == OtaError.ErrorType.SDK_FLASHING_ERROR }
        assertEquals("2.1.3", speaker.firmware)
    }

    @Test
    fun aGaiaAndARaceDeviceInRangeTogetherAreEachUpdated() {
        // The shadow adapter is enabled before the peers are served on its remote devices.
        val bluetooth = context.getSystemService(BluetoothManager::class.java)!!.adapter.also { shadowOf(it).setEnabled(true) }
        // Both peers start at version 1.0.0, so the version checks at the end show that each one
        // was updated.
        val gaia = GaiaUpgradePeer.serve(bluetooth.getRemoteDevice(GAIA), "1.0.0")
        val race = RacePeer.serve(bluetooth.getRemoteDevice(RACE), "AB1568", "1.0.0")
        val controller = OtaController()

        controller.startGaiaOta(context, GAIA, File(context.cacheDir, "gaia.bin").apply { writeBytes(GaiaUpgradePeer.image("2.0.0", 1000)) }, GaiaDeviceData(GaiaVersion.V3))
        val gaiaStates = controller.gaiaState!!.test()
        // The RACE update starts only after the GAIA update has ended and GaiaClientService is no
        // longer ready.
        await("end of the GAIA update", 30) { gaiaStates.takeIf { it.isTerminated && !GaiaClientService.isServiceReady() } }
        controller.startLorvevelOta(context, RACE, File(context.cacheDir, "race.bin").apply { writeBytes(RacePeer.image("3.0.0", 20_000)) }, null, LorvevelDeviceType.TYLER)
        val raceStates = controller.rfcommState!!.test()
        await("end of the RACE update", 60) { raceStates.takeIf { it.isTerminated } }

        gaiaStates.assertComplete()
        raceStates.assertComplete()
        // Apart from completing, each stream's last state must be COMPLETED.
        assertEquals(UpdateState.COMPLETED, gaiaStates.values().last())
        assertEquals(UpdateState.COMPLETED, raceStates.values().last())
        assertEquals("2.0.0", gaia.version)
        assertEquals("3.0.0", race.version)
    }

    private companion object {
        /**
         * The two peer addresses are kept apart, so each update reaches its own peer.
         */
        const val GAIA = "00:02:5B:00:A5:B1"
        const val RACE = "00:0A:15:68:00:11"
    }
}
