/*
 * Tests ConnectivityManager and DiscoveryManager against simulated GATT devices. Before each test
 * the devices are cleared, two are put in range as speaker and headphones, and a new manager is
 * built. connect scans for one device by its address and connects until CONNECTED_REGISTERED. The
 * tests then read device information and battery, write and read back volume and EQ, follow
 * battery notifications, keep only the bond broadcast of the connected device, and see a link
 * dropped from the device side. latest turns a stream into a getter of its newest value, which
 * await polls.
 */
package com.bramevel.bleprotocol.connectionservice.api

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.BleBondEvent
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqOperation
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqSettingsData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqStep
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqStepPreset
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.gatt.StandInDevice
import standin.gatt.StandInDevices
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await

/** Scan, connect and GATT through the BLE stack to the stand-in devices. */
@RunWith(RobolectricTestRunner::class)
class ConnectivityManagerTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var manager: ConnectivityManager
    private lateinit var speaker: StandInDevice
    private lateinit var headphones: StandInDevice

    @Before
    fun putDevicesInRange() {
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        StandInDevices.clear()
        // The first device returned becomes the speaker and the second the headphones, matching
        // the EMBERTON_II and WATTS order checked below.
        StandInDevices.putInRange(context).let { (first, second) -> speaker = first; headphones = second }
        manager = ConnectivityManager(context, SystemBluetoothHelper(context), RenmeZoManager(context))
    }

    /**
     * Subscribes at once and returns a getter that gives the last value seen, or null before the
     * first one arrives; !! makes a null stream fail the test.
     */
    private fun <T : Any> latest(observable: Observable<T>?): () -> T? {
        var value: T? = null
        observable!!.subscribe { value = it }
        return { value }
    }

    private fun connect(device: StandInDevice): BLEDevice {
        DiscoveryManager.setExcludedDevices(emptySet())
        // The filtered stream is subscribed before the scan starts, so a device found early is
        // kept.
        val found = latest(DiscoveryManager.getNewDevices().filter { it.staticAddress == device.address })
        DiscoveryManager.startScan(DiscoveryManager.ScanType.MARSHALL, null)
        val bleDevice = await(found)
        DiscoveryManager.stopScan()
        val state = latest(manager.connectionStateStream)
        manager.connectWithScan(DiscoveryManager.ScanType.MARSHALL, bleDevice, userTriggered = true)
        // connect returns only after the state reaches CONNECTED_REGISTERED, so every caller can
        // use the manager's wrappers straight away.
        await { state()?.takeIf { it == BLEDevice.ConnectionState.CONNECTED_REGISTERED } }
        return bleDevice
    }

    @Test
    fun scanReportsEachDeviceOfTheBrandWithItsTypeAndLeavesOutExcludedTypes() {
        // A NICKS_S device is added and its type is then excluded, so only the two devices from
        // setup should be reported.
        StandInDevices.putInRange(context, listOf(BLEDevice.Type.NICKS_S))
        DiscoveryManager.setExcludedDevices(setOf(BLEDevice.Type.NICKS_S))
        val found = mutableListOf<BLEDevice>()
        DiscoveryManager.getNewDevices().subscribe { found += it }

        DiscoveryManager.startScan(DiscoveryManager.ScanType.MARSHALL, null)
        // No wait separates start and stop: the assertions rely on devices being delivered during
        // startScan itself.
        DiscoveryManager.stopScan()

        // Sorting by static address removes any dependence on scan order; the speaker's address
        // sorts first.
        found.sortBy { it.staticAddress }
        assertEquals(listOf(BLEDevice.Type.EMBERTON_II, BLEDevice.Type.WATTS), found.map { it.type })
        assertEquals(listOf(speaker.address, headphones.address), found.map { it.staticAddress })
        assertEquals(speaker.name, found[0].name)
    }

    @Test
    fun connectedDeviceAnswersDeviceInformationAndBatteryReads() {
        // For these headphones the dynamic address of the connected device equals the address they
        // were put in range with.
        assertEquals(headphones.address, connect(headphones).dynamicAddress)
        val info = manager.deviceServiceWrapper!!
        val model = latest(info.getModelName())
        val firmware = latest(info.getFirmwareRevision())
        val battery = latest(manager.batteryServiceWrapper!!.singleLevelReads)

        // All three reads are issued only after their streams are subscribed, so each answer is
        // caught.
        info.readModelName()
        info.readFirmwareRevision()
        manager.batteryServiceWrapper!!.enableSingleRead()

        assertEquals("Stand-in WATTS", await(model))
        assertEquals("1.2.3", await(firmware))
        assertEquals(80, await(battery))
    }

    @Test
    fun volumeAndEqPresetWrittenAreReadBack() {
        connect(speaker)
        val hub = manager.zoundWrapper!!
        val volume = latest(hub.observeLatestSidetoneLevel())
        val eq = latest(hub.observeLatestPowerState())

        hub.setSidetoneLevel(23)
        // Assigns the JAZZ preset to STEP_2.
        hub.setPowerState(EqSettingsData().withStepPreset(EqOperation.ASSIGN_STEP_PRESET, EqStep.STEP_2, EqStepPreset.JAZZ))
        // Waits until byte 6 of the EQ characteristic stored on the speaker is 7, so the write has
        // landed before the reset calls.
        await { speaker.value(BLECharacteristic.EQUALIZER_SETTINGS)?.takeIf { it[6].toInt() == 7 } }
        hub.resetSidetoneLevel()
        hub.resetPowerState()

        assertEquals(23, await(volume))
        // JAZZ appears second, in the slot that the write assigned as STEP_2.
        assertEquals(listOf(EqStepPreset.FLAT, EqStepPreset.JAZZ, EqStepPreset.POP), await(eq).presets)
    }

    @Test
    fun batteryChangeOnTheDeviceReachesTheSubscriber() {
        connect(headphones)
        val battery = manager.batteryServiceWrapper!!
        val level = latest(battery.getSingleLevelChanges())
        // Waits for the device to report the subscription, since a change made before that point
        // could go unnotified.
        battery.enableSingleNotifications()
        await { headphones.isSubscribed(BLECharacteristic.BATTERY_LEVEL).takeIf { it } }

        // The level changes on the device side, and 42 must reach the subscriber through a
        // notification.
        headphones.change(BLECharacteristic.BATTERY_LEVEL, byteArrayOf(42))

        assertEquals(42, await(level))
    }

    @Test
    fun bondOfTheConnectedDeviceAloneReachesTheBondStream() {
        connect(speaker)
        val bonds = mutableListOf<BleBondEvent>()
        manager.bondEventStream.subscribe { bonds += it }

        // Both devices broadcast BOND_BONDED, but only the speaker is connected, so the
        // headphones' event must be filtered out.
        for (device in listOf(headphones, speaker)) {
            context.sendBroadcast(Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device.bluetoothDevice)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED))
        }
        // Idling the main looper runs the broadcast receivers, so the bond events are delivered
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(BleBondEvent(speaker.address, BleBondEvent.BleBondState.SUCCESS)), bonds)
    }

    @Test
    fun linkDroppedByTheDeviceReachesConnectionObservers() {
        connect(speaker)
        val state = latest(manager.connectionStateStream)

        // The device ends the link itself; no disconnect call is made on the manager.
        speaker.disconnect()

        assertEquals(BLEDevice.ConnectionState.DISCONNECTED, await { state()?.takeIf { it == BLEDevice.ConnectionState.DISCONNECTED } })
        // After the drop the manager reports no connection and has cleared zoundWrapper.
        assertTrue(!manager.isDeviceConnected() && manager.zoundWrapper == null)
    }
}
