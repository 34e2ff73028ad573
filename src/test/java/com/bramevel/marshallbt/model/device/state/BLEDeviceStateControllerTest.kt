/*
 * Takes the EMBERTON_II speaker object that is in range, finds it with a real DiscoveryManager
 * scan, and turns the resulting BLEDevice into its device model through DeviceClientFactory. It
 * then exercises that model's state controller. Set-up grants the Bluetooth permissions, resets
 * the in-range devices and drops any link left by an earlier test. foundDevice subscribes before
 * it starts scanning and keeps only the report whose address matches the speaker. The second test
 * checks both directions: a volume the app writes reaches the speaker's VOLUME characteristic, and
 * values changed on the speaker reach the observed volume and playing state.
 */
package com.bramevel.marshallbt.model.device.state

import android.Manifest
import android.app.Application
import android.os.Looper
import app.device4.DeviceClientFactory
import app.device5.EmbertonIiDevice
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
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

/** A stand-in found by the BLE scan becomes its device model, whose state layer connects it and writes to it. */
@RunWith(RobolectricTestRunner::class)
class BLEDeviceStateControllerTest {

    /**
     * Robolectric's application, used for permissions, for putting the speaker in range and for
     * the ConnectivityManager.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    private lateinit var manager: ConnectivityManager
    /**
     * The single EMBERTON_II placed in range before each test; its address picks it out of the
     * scan results and is checked against the model's id.
     */
    private lateinit var speaker: StandInDevice

    @Before
    fun putSpeakerInRange() {
        // Granted so that permission checks on the scan and connect paths pass.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // Clearing first keeps devices from an earlier test out of range, and single() then fails
        // unless exactly one device was put in range.
        StandInDevices.clear()
        speaker = StandInDevices.putInRange(context, listOf(BLEDevice.Type.EMBERTON_II)).single()
        manager = ConnectivityManager(context, SystemBluetoothHelper(context), RenmeZoManager(context))
        // The GATT handler is one per process: drop a link an earlier test left, as a new app start has none.
        manager.disconnectCurrentDevice()
        // Runs the main-looper work the disconnect queued before the test body starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    private fun foundDevice(): BaseDevice {
        // Written by the scan subscription and polled by await; it stays null until the speaker's
        // report arrives.
        var found: BLEDevice? = null
        // An empty exclusion set, so no device is filtered out of getNewDevices.
        DiscoveryManager.setExcludedDevices(emptySet())
        // Subscribed before startScan so the first report is not missed; reports from other
        // addresses are ignored.
        val subscription = DiscoveryManager.getNewDevices().subscribe { if (it.staticAddress == speaker.address) found = it }
        DiscoveryManager.startScan(DiscoveryManager.ScanType.MARSHALL, null)
        // Waits until the block yields a non-null value, here the matched BLEDevice.
        val bleDevice = await { found }
        // Scanning is stopped and the subscription disposed so neither keeps running into the
        // connection steps.
        DiscoveryManager.stopScan()
        subscription.dispose()
        // The !! fails the test outright if the factory returns no model for this device.
        return DeviceClientFactory.createDevice(bleDevice, manager)!!
    }

    @Test
    fun scannedSpeakerBecomesItsDeviceModel() {
        val device = foundDevice()

        // The model class, subtype, id (the speaker's address) and group all follow from the
        // scanned device's type.
        assertTrue(device is EmbertonIiDevice)
        assertEquals(DeviceSubType.EMBERTON_II, device.deviceSubType)
        assertEquals(speaker.address, device.deviceInfo.id)
        assertEquals(DeviceInfo.DeviceGroup.PORTABLE_SPEAKER, device.deviceInfo.deviceGroup)
    }

    @Test
    fun connectedModelWritesTheVolumeToTheDeviceAndObservesWhatTheDeviceReports() {
        val state = foundDevice().baseDeviceStateController
        // Tells the controller the link is up; the wait below holds until its status also reports
        // CONNECTED.
        state.commands.onConnectionStateChanged(BaseDevice.ConnectionState.CONNECTED)
        await { state.status.currentConnectionState().takeIf { it == BaseDevice.ConnectionState.CONNECTED } }
        var reported: Int? = null
        // Subscribed before the write so the value the controller reports after setVolume is
        // captured.
        state.status.observeVolume().subscribe { reported = it }
        state.commands.setVolume(23)

        // VOLUME is read as its first byte; the wait ends once that byte is 23, which shows the
        // write reached the speaker.
        assertEquals(23, await { speaker.value(BLECharacteristic.VOLUME)?.first()?.toInt()?.takeIf { it == 23 } })
        // By the time the speaker holds 23, the observed volume already reports it.
        assertEquals(23, reported)
        // Volume turned on the speaker itself reaches the app's state.
        speaker.change(BLECharacteristic.VOLUME, byteArrayOf(40))
        // A one-byte value of 40 written on the speaker side must surface through observeVolume.
        assertEquals(40, await { reported?.takeIf { it == 40 } })

        // Play pressed on the speaker itself: the controller observes the features the device has.
        var playing: Boolean? = null
        state.status.observePlaying().subscribe { playing = it }
        // A value of 1 in AUDIO_CONTROL is expected to be observed as playing = true.
        speaker.change(BLECharacteristic.AUDIO_CONTROL, byteArrayOf(1))
        assertEquals(true, await { playing?.takeIf { it } })
    }
}
