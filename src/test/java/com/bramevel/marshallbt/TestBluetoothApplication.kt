package com.bramevel.marshallbt

import analytics.FirebaseWrapper
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceApi
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.di.AppDependencies
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.repository.config.S3BucketDataSource
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.RemoteImageResource
import com.bramevel.marshallbt.repository.image.cache.SignatureRepository
import com.bramevel.marshallbt.repository.image.remote.AppVersionProvider
import com.bramevel.marshallbt.repository.image.remote.GlideUrlFactory
import com.bramevel.marshallbt.services.DeviceService
import com.bramevel.marshallbt.services.DeviceServiceTest
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import standin.gatt.StandInDevice
import standin.gatt.StandInDevices

/**
 * The app as Hilt would build it (its graph is not in the build yet): the dependencies handed in, and the device service
 * bound in-process, so the managers that view models make reach it.
 */
class TestBluetoothApplication : BluetoothApplication() {

    lateinit var service: DeviceService

    override fun hiltInternalInject() {
        shadowOf(this).grantPermissions(
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT
        )
        val preferences = AppPreferences(this)
        apptentiveWrapper = ApptentiveWrapper(preferences, S3ConfigRepository(S3BucketDataSource(this), Gson()))
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(SalesforceApi::class.java)
        appComponent = AppDependencies(
            ApplicationEventManager(FirebaseWrapper(FirebaseAnalytics.getInstance(this)), apptentiveWrapper),
            apptentiveWrapper, preferences, SalesforceWebAPIController(api)
        )
        service = Robolectric.buildService(DeviceServiceTest.InjectedDeviceService::class.java).create().get()
        shadowOf(this).setComponentNameAndServiceForBindService(ComponentName(this, DeviceService::class.java), service.onBind(Intent()))
    }

    val events: ApplicationEventManager get() = appComponent.appEventManager

    /** Images as the app's repository hands them out, without the signature store. */
    val images = AsyncImageRepository(
        object : SignatureRepository {
            override fun getSignature(resource: RemoteImageResource) = flowOf(0)
        },
        GlideUrlFactory(AppVersionProvider(this))
    )

    /** Puts one stand-in of the type in range (with the extra characteristics), lets the service find it and connects it. */
    fun connect(type: BLEDevice.Type, vararg extra: Pair<BLECharacteristic, ByteArray>): Pair<StandInDevice, BaseDevice> {
        // A new address each time: the GATT handler is one per process and keeps a known address's characteristics.
        val standIn = StandInDevices.putInRange(this, listOf(type), extra.toList()).single()
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(standIn.address)).setBondState(BluetoothDevice.BOND_BONDED)
        // The GATT handler is one per process: drop a link an earlier test left, as a new app start has none.
        ConnectivityManager(this, SystemBluetoothHelper(this), RenmeZoManager(this)).disconnectCurrentDevice2()
        return standIn to connect(standIn.address, DeviceInfo.DeviceType.BLE_DEVICE)
    }

    /** Lets the service find the device in range at the address by its scan of that type, and connects it. */
    fun connect(address: String, type: DeviceInfo.DeviceType): BaseDevice {
        await { service.readyStream.blockingFirst().takeIf { it } }
        service.startScanForDevices(type)
        val device = await { service.findDeviceById(address) }
        service.setActiveDevice(device)
        await { device.stateController.status.currentConnectionState().takeIf { it == BaseDevice.ConnectionState.CONNECTED } }
        return device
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
