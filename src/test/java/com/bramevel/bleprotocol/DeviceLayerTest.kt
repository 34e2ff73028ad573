/*
 * Covers three device-layer behaviours a user sees. The device client built for a Watts keeps
 * colour P2. A now-playing payload turns a placeholder artist into an empty string. The
 * connection-control list still arrives after notifications are switched off and on. The last test
 * scans for a single Waters device and connects through ConnectivityManager until
 * CONNECTED_REGISTERED. It then toggles notifications through the hub, waiting each time for the
 * device's subscription to change, refreshes, and waits for the list.
 */
package com.bramevel.bleprotocol

import android.Manifest
import app.device4.DeviceClientFactory
import com.bramevel.bleprotocol.connectionservice.api.ConnectionStateHolder
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioNowPlayingInfo
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.BluetoothConnectionConfiguration
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.model.device.DeviceInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.gatt.StandInDevices

/** Faults of the device layer that a user sees: device colour, song info, the connection control list. */
@RunWith(RobolectricTestRunner::class)
class DeviceLayerTest {

    private val context = RuntimeEnvironment.getApplication()

    /** A Watts that reports its second colour is shown in it. */
    @Test
    fun wattsKeepsItsSecondColour() {
        // The factory returns a nullable client, so !! makes the test fail at once if it builds
        // nothing for this BLEDevice.
        val device = DeviceClientFactory.createDevice(
            BLEDevice(BLEDevice.Type.WATTS, "WATTS", BLEDevice.Color.P2, "00:1B:66:00:00:31", "00:1B:66:00:00:31"),
            ConnectivityManager(context, SystemBluetoothHelper(context), RenmeZoManager(context))
        )!!
        assertEquals(DeviceInfo.DeviceColor.P2, device.deviceInfo.deviceColor)
    }

    /** Song info: an artist the source does not give is shown empty, as the title is. */
    @Test
    fun placeholderArtistIsShownEmpty() {
        // Builds one field as six zero bytes, then a zero byte and the text length, then the text;
        // for example, "Song" gives 6 + 2 + 4 = 12 bytes.
        fun field(text: String) = ByteArray(6) + byteArrayOf(0, text.length.toByte()) + text.toByteArray()
        // The first field is read as the title and the second as the artist, so only the artist's
        // text differs from an ordinary value.
        val info = AudioNowPlayingInfo(field("Song") + field("Not provided"))
        assertEquals("Song", info.title)
        assertEquals("", info.artist)
    }

    /** The source list still arrives after its notifications were turned off and on again on one link. */
    @Test
    fun connectionControlListArrivesAfterNotificationsComeBack() {
        // Both permissions are granted on the Robolectric application, so the scan and connect
        // calls below are allowed.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        StandInDevices.clear()
        // One Waters device is added with the connection-control characteristic starting at a
        // single zero byte; single() fails unless exactly one device comes back.
        val standIn = StandInDevices.putInRange(context, listOf(BLEDevice.Type.WATERS),
            listOf(BLECharacteristic.BT_CONNECTION_CONTROL to byteArrayOf(0))).single()
        val manager = ConnectivityManager(context, SystemBluetoothHelper(context), RenmeZoManager(context))
        // The GATT handler is one per process: drop a link that an earlier test left.
        if (ConnectionStateHolder.gattHandler.getBluetoothGatt() != null) {
            manager.disconnectCurrentDevice()
            // Waits until the handler no longer holds a GATT object, so the new connection starts
            // from none.
            await { Unit.takeIf { ConnectionStateHolder.gattHandler.getBluetoothGatt() == null } }
        }
        // Clearing the excluded types makes sure the Waters type is not filtered out of the scan.
        DiscoveryManager.setExcludedDevices(emptySet())
        var found: BLEDevice? = null
        // Only a device whose static address matches this one is kept.
        DiscoveryManager.getNewDevices().filter { it.staticAddress == standIn.address }.subscribe { found = it }
        DiscoveryManager.startScan(DiscoveryManager.ScanType.MARSHALL, null)
        val bleDevice = await { found }
        DiscoveryManager.stopScan()
        var state: BLEDevice.ConnectionState? = null
        manager.connectionStateStream.subscribe { state = it }
        manager.connectWithScan(DiscoveryManager.ScanType.MARSHALL, bleDevice, userTriggered = true)
        // The hub is used only after the connection reaches CONNECTED_REGISTERED.
        await { state?.takeIf { it == BLEDevice.ConnectionState.CONNECTED_REGISTERED } }
        val hub = manager.zoundWrapper!!
        var listed: BluetoothConnectionConfiguration? = null
        // listed always holds the latest configuration published, starting from when this
        // subscription is made.
        hub.getBluetoothConfigurationObservable().subscribe { listed = it }

        // After each toggle the test waits for the device's subscription flag to flip, so the next
        // toggle starts only after the previous one has reached the device.
        hub.enableBluetoothConnection()
        await { standIn.isSubscribed(BLECharacteristic.BT_CONNECTION_CONTROL).takeIf { it } }
        hub.disableBluetoothConnection()
        await { standIn.isSubscribed(BLECharacteristic.BT_CONNECTION_CONTROL).takeIf { !it } }
        hub.enableBluetoothConnection()
        await { standIn.isSubscribed(BLECharacteristic.BT_CONNECTION_CONTROL).takeIf { it } }
        // The refresh comes after the last re-enable, so the list must arrive over the
        // notifications that were switched back on.
        hub.refreshBluetoothConnections()

        // Waits for a list holding three devices, then compares names as sets so that the order of
        // the list does not matter.
        assertEquals(standIn.sources.map { it.name }.toSet(), await { listed?.takeIf { it.devices.size == 3 } }.devices.map { it.name }.toSet())
    }
}
