/*
 * Runs the TA SDK's BLE layers against a speaker object and the Robolectric Bluetooth shadows,
 * from scan through connection and volume control. Every observer is a dynamic Proxy from
 * listener(), which logs each callback's method name and arguments into events. Tests then wait
 * with event() or await(), which advance the main looper in steps until a match appears or ten
 * seconds pass. ProtocolFactory's shared instance is cleared around each test, and the last test
 * checks that observers leaving inside a callback do not cause the next observer to be skipped.
 */
package com.tellefen.tymappplatform

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.os.Looper
import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.BleCentral
import com.tellefen.tymappplatform.TAProtocol.TABluetoothLowEnergy.BluetoothLeController
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolObserver
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TAProtocol
import com.tellefen.tymappplatform.TAService.TAPlayControlService.PlayControlObserver
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TaPlayControlService
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemServiceListener
import com.tellefen.tymappplatform.utils.TACommonDefinitions
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ta.TaStandInDevice

/** Over TA: a speaker is found by the scan, connected, and a volume change reaches it and is read back. */
@RunWith(RobolectricTestRunner::class)
class TaSpeakerTest {
    /**
     * JUnit builds a new test instance per test, so the log starts empty in each one. It is never
     * cleared within a test, so an earlier match also satisfies a later wait.
     */
    private val events = CopyOnWriteArrayList<Pair<String, Array<Any?>>>()

    // The TA SDK keeps its protocol (and the adapter it scans with) process-wide; each test starts from a new one.
    @Before @After
    fun newSdk() {
        // Nulls the private static field through reflection.
        ProtocolFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Object methods are answered by identity and type name so that registries can store, compare
     * and remove the proxy. Every other call is logged, with an empty array when there are no
     * arguments, then passed to onEvent, and returns null.
     */
    private fun <T> listener(type: Class<T>, onEvent: (T) -> Unit = {}): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> type.simpleName
                else -> null.also { events += method.name to (args ?: arrayOf()); onEvent(type.cast(proxy)) }
            }
        },
    )

    /**
     * Each turn advances the main looper 20 ms, checks, then sleeps 5 ms of real time so that work
     * on other threads can go on. After 10 s it fails, naming what it waited for.
     */
    private fun <T : Any> await(what: String, find: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            find()?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("no $what")
    }

    private fun event(name: String, match: (Array<Any?>) -> Boolean = { true }) =
        await(name) { events.firstOrNull { it.first == name && match(it.second) }?.second }

    @Test
    fun speakerIsFoundConnectedAndTakesAVolumeChange() {
        val context = RuntimeEnvironment.getApplication()
        val speaker = TaStandInDevice().apply { putInRange() }

        // As DeviceService builds them: a service without settings first, then the system service with the settings
        // of the asset QCC3008.json.
        val playControl = TaPlayControlService(context, TAProtocol.ProtocolType.BLE)
        val system = TASystemService(context, TAProtocol.ProtocolType.BLE, TASystemService.readJsonAsset(context, "QCC3008.json"))
        system.registerObserver(listener(TASystemServiceListener::class.java))
        playControl.registerObserver(listener(PlayControlObserver::class.java))

        assertTrue(system.isScanModeSupported(TACommonDefinitions.ScanMode.LowLatency))
        val found = event("onDataReceived")
        // The first argument is the found device and the third is its scan record, which is
        // expected to hold 1 at index 1.
        val speakerInfo = found[0] as DeviceInfo2
        assertEquals(speaker.address, speakerInfo.systemAddress)
        assertEquals(1, (found[2] as ByteArray)[1].toInt())

        system.closeAll()
        system.connectWithTimeout(speakerInfo, false)
        // Waits for a subscription change with 0 as its second argument; connectedDevices must
        // then list only this speaker.
        event("onSubscriptionChanged") { it[1] == 0 }
        assertEquals(listOf(speakerInfo), system.connectedDevices)

        playControl.setVolume(speakerInfo, 57)
        // Waits until the speaker's own volume shows the write before reading it back through
        // readVolume.
        await("volume 57 on the speaker") { speaker.volume.takeIf { it == 57 } }
        playControl.readVolume(speakerInfo)
        event("onVolumeChanged") { it[1] == 57 }
    }

    @Test
    fun aDeviceWithoutManufacturerDataIsFoundAfterAHeadphone() {
        // Turns on the shadowed default adapter; the scan's callbacks are read from it below.
        val adapter = BluetoothAdapter.getDefaultAdapter().also { shadowOf(it).setEnabled(true) }
        val central = BleCentral(RuntimeEnvironment.getApplication())
        central.addObserver(listener(ProtocolObserver::class.java))
        central.scanForServices(arrayOf(UUID.fromString("0000fe89-0000-1000-8000-00805f9b34fb")), TACommonDefinitions.ScanMode.LowLatency)
        // A headphone (family code 0x10 in its manufacturer data), then a device with the TA service and no manufacturer data.
        val service = byteArrayOf(3, 3, 0x89.toByte(), 0xFE.toByte())
        // Advertising data is written as length, type, value. Type 3 lists the 16-bit service UUID
        // FE89 in little-endian order, and type 0xFF with length 6 is manufacturer data. The
        // second device sends the service entry alone.
        val records = listOf("F4:CE:36:00:10:01" to service + byteArrayOf(6, 0xFF.toByte(), 17, 16, 1, 0, 16), "F4:CE:36:00:10:02" to service)
        for ((address, record) in records) {
            val device = adapter.getRemoteDevice(address).also { shadowOf(it).setName("TA") }
            // Feeds the record, with RSSI -60, to a copy of the list of registered LE scan
            // callbacks.
            shadowOf(adapter).leScanCallbacks.toList().forEach { it.onLeScan(device, -60, record) }
        }
        val found = event("onDeviceDiscovered") { (it[0] as DeviceInfo2).systemAddress == "F4:CE:36:00:10:02" }
        // For the device without manufacturer data, the reported deviceType is its address.
        assertEquals("F4:CE:36:00:10:02", (found[0] as DeviceInfo2).deviceType)
    }

    @Test
    fun aScanWithoutServicesReportsEachNamedDevice() {
        val adapter = BluetoothAdapter.getDefaultAdapter().also { shadowOf(it).setEnabled(true) }
        val central = BleCentral(RuntimeEnvironment.getApplication())
        central.addObserver(listener(ProtocolObserver::class.java))
        assertTrue(central.isScanModeSupported(TACommonDefinitions.ScanMode.LowLatency))
        val device = adapter.getRemoteDevice("F4:CE:36:00:10:03").also { shadowOf(it).setName("TA") }
        // The record holds only a flags entry (length 2, type 1, value 6) and no service UUID, yet
        // the named device must still be reported.
        shadowOf(adapter).leScanCallbacks.toList().forEach { it.onLeScan(device, -60, byteArrayOf(2, 1, 6)) }
        event("onDeviceDiscovered") { (it[0] as DeviceInfo2).systemAddress == "F4:CE:36:00:10:03" }
    }

    @Test
    fun commandsOnACharacteristicTheSpeakerLacksReportFailure() {
        val speaker = TaStandInDevice().apply { putInRange() }
        val controller = BluetoothLeController(RuntimeEnvironment.getApplication())
        controller.addObserver(listener(ProtocolObserver::class.java))
        controller.connect(speaker.address, false)
        event("onConnectionStateChanged2") { it[1] == 0 }

        // A characteristic with a UUID the speaker does not offer and with no properties or
        // permissions.
        val unknown = BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"), 0, 0)
        unknown.value = byteArrayOf(1)
        controller.writeCharacteristic(unknown)
        // The write is reported through onValueChanged with this characteristic as the third
        // argument and 3 as the fourth. The notification request is reported the same way, with 5.
        event("onValueChanged") { it[2] === unknown && it[3] == 3 }
        controller.setNotification(unknown, true)
        event("onValueChanged") { it[2] === unknown && it[3] == 5 }
    }

    /** An observer that leaves in its callback, as BleCentral leaves its controller on a disconnect, leaves the event to the next one. */
    @Test
    fun anObserverLeavingInItsCallbackLeavesTheEventToTheNext() {
        val context = RuntimeEnvironment.getApplication()
        val device = DeviceInfo2().apply { systemAddress = "00:11:22:33:44:55" }
        val controller = BluetoothLeController(context)
        var told = 0
        // Two observers that each remove themselves from inside their callback; both must be
        // called, so told reaches 2.
        repeat(2) {
            controller.addObserver(object : ProtocolObserver {
                override fun onValueChanged(system: DeviceInfo2?, topic: String?, message: Any?, qos: Int) {}
                override fun onDeviceDiscovered(system: DeviceInfo2?, state: Int, scanRec: ByteArray?) {}
                override fun onConnectionStateChanged2(system: DeviceInfo2?, state: Int) { told++; controller.removeObserver(this) }
            })
        }
        controller.onConnectionStateChanged2(device, 1)
        assertEquals(2, told)

        val system = TASystemService(context, TAProtocol.ProtocolType.BLE)
        // The same check with the system service: two listeners unregister themselves inside any
        // callback, and each must still get onSubscriptionChanged.
        repeat(2) { system.registerObserver(listener(TASystemServiceListener::class.java) { system.unregisterObserver(it) }) }
        system.onConnectionStateChanged(device, 1)
        assertEquals(2, events.count { it.first == "onSubscriptionChanged" })
    }
}
