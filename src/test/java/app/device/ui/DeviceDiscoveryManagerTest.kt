/*
 * Runs the discovery manager against a TaStandInDevice speaker over BLE. It builds the EQ, system
 * and play-control services and registers the manager, then scans until a device model comes out
 * of connectedDevices. It then pushes CONNECTED into the model's state controller and uses the
 * controller's commands to read and set volume and to write and read back EQ bands. It checks each
 * result both on the speaker object and in the status streams. Every wait goes through await,
 * because results that reach the main looper only arrive while the looper is idled.
 */
package app.device.ui

import android.os.Looper
import app.equalizer.EqualizerService
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TaPlayControlService
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService
import devices.JoplinMDevice
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ta.TaStandInDevice

/** Over TA: the discovery manager finds the speaker as its device model, which connects it, and volume and EQ go to the speaker and read back. */
@RunWith(RobolectricTestRunner::class)
class DeviceDiscoveryManagerTest {

    // The TA SDK keeps its protocol (and the adapter it scans with) process-wide; each test class starts from a new one.
    @Before @After
    fun newSdk() {
        // getDeclaredField plus isAccessible reaches the private static field, and set(null, null)
        // clears it; the null receiver works only because the field is static, and the factory
        // then has no instance left for the next use.
        ProtocolFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Polls find for up to ten seconds of wall time and returns the first non-null result, or
     * throws AssertionError("no " + what) when time runs out.
     */
    private fun <T : Any> await(what: String, find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Each turn advances the paused Robolectric main looper by 20 ms, so callbacks posted
            // to it run; without this, work handed to the main thread would never be delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            find()?.let { return it }
            // The short sleep gives threads outside the looper, such as the computation
            // scheduler's, time to make progress before the next poll.
            Thread.sleep(5)
        }
        throw AssertionError("no $what")
    }

    @Test
    fun foundSpeakerConnectsAndTakesVolumeAndEq() {
        val context = RuntimeEnvironment.getApplication()
        // The speaker is put in range before the scan starts, so the scan below can report it.
        val speaker = TaStandInDevice().apply { putInRange() }
        // As DeviceService builds them: the EQ service without settings, the system service with QCC3008.json, play control.
        val equalizer = EqualizerService(context, TAProtocol.ProtocolType.BLE)
        val system = TASystemService(context, TAProtocol.ProtocolType.BLE, TASystemService.readJsonAsset(context, "QCC3008.json"))
        val playControl = TaPlayControlService(context, TAProtocol.ProtocolType.BLE)
        // The second scheduler is the Android main thread, so whatever the manager delivers there
        // shows up only while await idles the looper.
        val manager = DeviceDiscoveryManager(system, playControl, equalizer, Schedulers.computation(), AndroidSchedulers.mainThread())
        manager.register()
        // The test observer is attached before startScan, so a device emitted during the scan is
        // recorded.
        val found = manager.connectedDevices.test()
        manager.startScan()
        // The first emitted device model is taken, and the scan stops only once it has arrived.
        val device = await("device") { found.values().firstOrNull() }
        manager.stopScan()
        assertTrue(device is JoplinMDevice)
        assertEquals(DeviceSubType.JOPLIN_M, device.deviceSubType)

        val state = device.baseDeviceStateController
        // The CONNECTED state is pushed in by the test itself through the commands side; the await
        // below then waits until the status side reports the same state.
        state.commands.onConnectionStateChanged(BaseDevice.ConnectionState.CONNECTED)
        await("connection") { state.status.currentConnectionState().takeIf { it == BaseDevice.ConnectionState.CONNECTED } }

        // The volume observer is attached before requestVolume, so the reply cannot be missed.
        val volume = state.status.observeVolume().test()
        state.commands.requestVolume()
        // The speaker answers 40 here, which is the volume it holds before any write.
        assertEquals(40, await("volume the speaker holds") { volume.values().lastOrNull() })
        state.commands.setVolume(23)
        // The write counts as done only once the speaker object itself holds 23.
        await("volume on the speaker") { speaker.volume.takeIf { it == 23 } }

        // The app's EQ steps are tens of the device's.
        state.commands.setEqPreset(EQData(intArrayOf(30, 40, 50, 60, 70)))
        await("bands on the speaker") { speaker.equaliser.takeIf { it.contentEquals(intArrayOf(3, 4, 5, 6, 7)) } }
        // skip(1) drops the stream's first emission, so the value checked is a later one: the
        // bands read back by requestCustomEq.
        val eq = state.status.observeEqPreset().skip(1).test()
        state.commands.requestCustomEq()
        // The speaker's 3 to 7 come back multiplied by ten as 30 to 70, the same bands that were
        // written.
        assertArrayEquals(intArrayOf(30, 40, 50, 60, 70), await("bands read back") { eq.values().firstOrNull() }.toArray())
    }
}
