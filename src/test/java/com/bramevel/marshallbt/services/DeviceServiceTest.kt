package com.bramevel.marshallbt.services

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import app.device5.EmbertonIiDevice
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.gatt.StandInDevices
import standin.servers.ObjectStoreServer
import java.util.Date
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await

/**
 * The device service finds the stand-in speaker by the BLE scan, reports it, connects it and then
 * checks the store for newer firmware.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceServiceTest {

    /** The service is handed by hand what Hilt would inject: its own members injector hands it in. */
    class InjectedDeviceService : DeviceService() {
        override fun inject() {
            DeviceServiceMembersInjector.injectSystemBluetoothHelper(this, SystemBluetoothHelper(this))
            DeviceServiceMembersInjector.injectRenmeZoManager(this, RenmeZoManager(this))
        }
    }

    // The service builds the TA services, and the TA SDK keeps its protocol process-wide: each test class starts from a new one.
    @Before @After
    fun newTaSdk() {
        ProtocolFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun findsReportsAndConnectsTheStandInSpeakerThenChecksItsFirmware() {
        val context = RuntimeEnvironment.getApplication()
        ObjectStoreServer.s3().put(
            "example-ota-bucket/devices/Emberton2/prod/current-version",
            """{"version":"2.0.0","isCritical":false,"firmware":{"name":"e2.bin","format":"gaia","size":"4","md5":"0"}}""".toByteArray(),
            Date()
        )
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        StandInDevices.clear()
        val speaker = StandInDevices.putInRange(context).first { it.type == BLEDevice.Type.EMBERTON_II }
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(speaker.address)).setBondState(BluetoothDevice.BOND_BONDED)
        // The GATT handler is one per process: drop a link an earlier test left, as a new app start has none.
        ConnectivityManager(context, SystemBluetoothHelper(context), RenmeZoManager(context)).disconnectCurrentDevice()
        val service = Robolectric.buildService(InjectedDeviceService::class.java).create().get()
        val reported = mutableListOf<BaseDevice>()
        service.deviceEventStream.subscribe { reported.add(it) }
        val ready = service.readyStream.test()
        await { ready.values().lastOrNull()?.takeIf { it } }

        service.startScanForDevices(DeviceInfo.DeviceType.BLE_DEVICE)
        val device = await { reported.firstOrNull { it.deviceInfo.id == speaker.address } }

        assertTrue(device is EmbertonIiDevice)
        assertEquals(device, service.findDeviceById(speaker.address))
        service.setActiveDevice(device)
        val state = device.baseDeviceStateController.status
        await { state.currentConnectionState().takeIf { it == BaseDevice.ConnectionState.CONNECTED } }
        // The speaker runs 1.2.3: once connected, the firmware check finds 2.0.0 and starts no update by itself.
        await { service.getDeviceAvailability(speaker.address)?.blockingFirst()?.takeIf { it } }
        assertFalse(service.isOtaInProgress)
    }
}
