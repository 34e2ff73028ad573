package app.equalizer

import android.os.Looper
import app.device.ui.TASystemServiceListener
import com.bramevel.marshallbt.model.device.DeviceScanner
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService
import com.tellefen.tymappplatform.utils.TACommonDefinitions
import com.tellefen.tymappplatform.utils.TAPropertyType
import java.time.Duration
import java.util.HashMap
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ta.TaStandInDevice

/** J10, J11, J24 over TA: the speaker is found again by the app's scan helper, connected, and an EQ change reaches it and reads back. */
@RunWith(RobolectricTestRunner::class)
class TaEqualizerTest {

    // The TA SDK keeps its protocol (and the adapter it scans with) process-wide; each test class starts from a new one.
    @Before @After
    fun newSdk() {
        ProtocolFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun <T : Any> await(what: String, find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            find()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("no $what")
    }

    @Test
    fun speakerIsFoundConnectedAndTakesAnEqChange() {
        val context = RuntimeEnvironment.getApplication()
        val speaker = TaStandInDevice().apply { putInRange() }
        // As DeviceService builds them: the EQ service without settings, then the system service with QCC3008.json.
        val equalizer = EqualizerService(context, TAProtocol.ProtocolType.BLE)
        val system = TASystemService(context, TAProtocol.ProtocolType.BLE, TASystemService.readJsonAsset(context, "QCC3008.json"))
        var found: DeviceInfo2? = null
        var connected = false
        system.registerObserver(object : TASystemServiceListener {
            override fun onDataReceived(taSystem: DeviceInfo2, value: Int, data: ByteArray) { found = taSystem }
            override fun onSubscriptionChanged(taSystem: DeviceInfo2, value: Int) { connected = value == 0 }
        })
        var readBack: IntArray? = null
        equalizer.registerObserver(object : EqualizerListener {
            override fun onProperties(device: DeviceInfo2, properties: HashMap<TAPropertyType, Any>) {}
            override fun onBands(device: DeviceInfo2, bands: IntArray) { readBack = bands }
            override fun onSteps(device: DeviceInfo2, preset: TACommonDefinitions.EQStepsType, value1: TACommonDefinitions.EQSettingsType, value2: TACommonDefinitions.EQSettingsType) {}
        })
        system.isScanModeSupported(TACommonDefinitions.ScanMode.LowLatency)
        val speakerSystem = await("advertisement") { found }
        system.closeAll()

        // The device's state controller finds its device again with DeviceScanner before it connects.
        val scanner = DeviceScanner(system, speakerSystem)
        val result = scanner.scanSubject.take(1).test()
        scanner.startScan()
        await("scan result") { result.values().firstOrNull() }
        result.assertValue(true)
        system.connectWithTimeout(speakerSystem, false)
        await("connection") { connected.takeIf { it } }

        equalizer.applyEqualiserBands(speakerSystem, intArrayOf(3, 4, 5, 6, 7))
        await("bands on the speaker") { speaker.equaliser.takeIf { it.contentEquals(intArrayOf(3, 4, 5, 6, 7)) } }
        equalizer.getEqualiser(speakerSystem)
        assertArrayEquals(intArrayOf(3, 4, 5, 6, 7), await("bands read back") { readBack })
    }
}
