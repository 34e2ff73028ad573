package com.bramevel.marshallbt.ui.fragment.device.settings

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.device.DeviceManager
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceRepository
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.RemoteImageResource
import com.bramevel.marshallbt.repository.image.cache.SignatureRepository
import com.bramevel.marshallbt.repository.image.remote.AppVersionProvider
import com.bramevel.marshallbt.repository.image.remote.GlideUrlFactory
import com.bramevel.marshallbt.services.DeviceService
import com.bramevel.marshallbt.services.DeviceServiceTest
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowInstrumentation
import standin.gatt.StandInDevice
import standin.gatt.StandInDevices
import standin.servers.ObjectStoreServer

/**
 * The application as the settings screens run in it while the Hilt graph is not built: injected by hand as
 * [InjectedBluetoothApplication] is, and the device service is bound as the app binds it. Use with @Config(application = SettingsApp::class).
 */
class SettingsApp : InjectedBluetoothApplication() {

    val events: ApplicationEventManager get() = appComponent.appEventManager
    private lateinit var service: DeviceService
    private lateinit var serviceController: ServiceController<out DeviceService>

    override fun hiltInternalInject() {
        super.hiltInternalInject()
        // Here the device service is run: it is bound as the app binds it (the base declares it unbindable).
        ShadowInstrumentation::class.java.getDeclaredField("unbindableComponents").apply { isAccessible = true }
            .let { (it.get(shadowOf(ShadowInstrumentation.getInstrumentation())) as MutableList<*>).clear() }
    }

    override fun onCreate() {
        // No store is reached: the remote config the app reads at start fails at once.
        System.setProperty("aws.s3.endpoint", "http://127.0.0.1:9")
        // The images the screens load come from the local image host.
        ObjectStoreServer.imageHost()
        shadowOf(this).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT
        )
        // The TA SDK keeps its protocol process-wide: each test starts from a new one.
        ProtocolFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        serviceController = Robolectric.buildService(DeviceServiceTest.InjectedDeviceService::class.java).create()
        service = serviceController.get()
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, DeviceService::class.java), service.onBind(Intent())
        )
        super.onCreate()
    }

    /** The test is over: the service stops (the scan and the GATT link are process-wide, the next test starts anew). */
    override fun onTerminate() {
        service.disconnectAllDevices()
        serviceController.destroy()
        super.onTerminate()
    }

    val deviceManager by lazy { DeviceManager(this) }
    val repository by lazy { BaseDeviceRepository(DeviceRepository(deviceManager)) }
    val images by lazy {
        AsyncImageRepository(object : SignatureRepository {
            override fun getSignature(resource: RemoteImageResource) = flowOf(SignatureRepository.DEFAULT_VERSION)
        }, GlideUrlFactory(AppVersionProvider(this)))
    }

    /** A view model's saved state as the navigation arguments of a device screen give it. */
    fun args(device: BaseDevice) = SavedStateHandle(mapOf("deviceId" to device.deviceInfo.id))

    /** A stand-in of [type] with the [extra] characteristics of its features, found by the scan and connected. */
    fun connect(type: BLEDevice.Type, vararg extra: Pair<BLECharacteristic, ByteArray>): Pair<BaseDevice, StandInDevice> {
        StandInDevices.clear()
        val standIn = StandInDevices.putInRange(this, listOf(type)).single()
        extra.forEach { (characteristic, value) -> standIn.serve(characteristic, value) }
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(standIn.address)).setBondState(BluetoothDevice.BOND_BONDED)
        // The GATT handler is one per process: drop a link an earlier test left.
        ConnectivityManager(this, SystemBluetoothHelper(this), RenmeZoManager(this)).disconnectCurrentDevice2()
        val ready = service.readyStream.test()
        await { ready.values().lastOrNull()?.takeIf { it } }
        service.startScanForDevices(DeviceInfo.DeviceType.BLE_DEVICE)
        val device = await { service.findDeviceById(standIn.address) }
        service.setActiveDevice(device)
        await { device.stateController.status.currentConnectionState().takeIf { it == BaseDevice.ConnectionState.CONNECTED } }
        return device to standIn
    }

    companion object {
        fun <T> await(value: () -> T?): T {
            repeat(300) {
                value()?.let { return it }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }
    }
}
