package com.bramevel.marshallbt

import analytics.FirebaseWrapper
import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.ComponentName
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.device.DeviceManager
import app.preferences.AppPreferences
import app.newsletter.crypto.SalesforceDefaults
import com.bramevel.bleprotocol.connectionservice.api.ConnectionStateHolder
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.data.local.database.MarshallDatabase
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceApi
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.di.AppDependencies
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.room.MarshallRepository
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceRepository
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.RemoteImageResource
import com.bramevel.marshallbt.repository.image.cache.SignatureRepository
import com.bramevel.marshallbt.repository.image.remote.AppVersionProvider
import com.bramevel.marshallbt.repository.image.remote.GlideUrlFactory
import com.bramevel.marshallbt.repository.config.S3BucketDataSource
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.services.DeviceService
import com.bramevel.marshallbt.services.DeviceServiceMembersInjector
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import dagger.hilt.internal.GeneratedComponent
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.flow.flowOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import standin.gatt.StandInDevice
import standin.gatt.StandInDevices
import standin.servers.ObjectStoreServer

/**
 * The application is handed by hand what Hilt would inject into it, bound to a
 * DeviceService built with its own, and the recent devices that DeviceManager reaches through its entry point
 * kept in an in-memory Room database.
 */
class InjectedBluetoothApplication : BluetoothApplication(), GeneratedComponent, DeviceManager.RepositoryEntryPoint {

    lateinit var service: DeviceService
    lateinit var events: ApplicationEventManager

    private val repository by lazy {
        MarshallRepository(Room.inMemoryDatabaseBuilder(this, MarshallDatabase::class.java).allowMainThreadQueries().build())
    }

    override fun getMarshallRepository(): MarshallRepository = repository

    class TestDeviceService : DeviceService() {
        override fun inject() {
            DeviceServiceMembersInjector.injectSystemBluetoothHelper(this, SystemBluetoothHelper(this))
            DeviceServiceMembersInjector.injectRenmeZoManager(this, RenmeZoManager(this))
        }
    }

    override fun hiltInternalInject() {
        // The screens' images come from the local image host (ImageUrls reads its address once).
        ObjectStoreServer.imageHost()
        val preferences = AppPreferences(this)
        val apptentive = ApptentiveWrapper(preferences, S3ConfigRepository(S3BucketDataSource(this), Gson()))
        events = ApplicationEventManager(FirebaseWrapper(FirebaseAnalytics.getInstance(this)), apptentive)
        val salesforce = SalesforceWebAPIController(
            Retrofit.Builder().baseUrl(SalesforceDefaults.getBaseUrl()).build().create(SalesforceApi::class.java)
        )
        appComponent = AppDependencies(events, apptentive, preferences, salesforce)
        apptentiveWrapper = apptentive
        // The TA SDK keeps its protocol process-wide: each test starts from a new one.
        ProtocolFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        service = Robolectric.buildService(TestDeviceService::class.java).create().get()
        shadowOf(this).setComponentNameAndServiceForBindService(ComponentName(this, DeviceService::class.java), service.onBind(Intent()))
    }

    fun connectStandIn(type: BLEDevice.Type, vararg extra: Pair<BLECharacteristic, ByteArray>) = connectStandIn(this, service, type, *extra)

    companion object {
        /**
         * Puts a stand-in of this type (holding the extra characteristics, with their first values) in range and connects it
         * through the device service, as the app does.
         */
        fun connectStandIn(app: Application, service: DeviceService, type: BLEDevice.Type, vararg extra: Pair<BLECharacteristic, ByteArray>): Pair<StandInDevice, BaseDevice> {
            shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
            // Each test's stand-in gets an address of its own: the GATT handler outlives the test.
            val standIn = StandInDevices.putInRange(app, listOf(type), extra.toList()).single()
            shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(standIn.address)).setBondState(BluetoothDevice.BOND_BONDED)
            // The GATT handler is one per process: drop the link an earlier test left, and let its end
            // clear the handler before the new link fills it.
            val gatt = ConnectionStateHolder.gattHandler
            if (gatt.getBluetoothGatt() != null) {
                ConnectivityManager(app, SystemBluetoothHelper(app), RenmeZoManager(app)).disconnectCurrentDevice()
                await { Unit.takeIf { gatt.getBluetoothGatt() == null } }
            }
            await { service.readyStream.blockingFirst().takeIf { it } }
            service.startScanForDevices(DeviceInfo.DeviceType.BLE_DEVICE)
            val device = await { service.findDeviceById(standIn.address) }
            service.setActiveDevice(device)
            await { device.stateController.status.currentConnectionState().takeIf { it == BaseDevice.ConnectionState.CONNECTED } }
            // The app has found the device's characteristics once it listens to them.
            await { Unit.takeIf { standIn.isSubscribed(BLECharacteristic.VOLUME) } }
            return standIn to device
        }

        fun <T> await(value: () -> T?): T {
            repeat(300) {
                value()?.let { return it }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                layOutCompose()
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }

        /**
         * Lays out the Compose content of every window, as a frame does: Robolectric never shows the app's window, so its
         * frames draw nothing, and Compose lays out what a screen adds later (a slider, a section) only in a drawn frame.
         */
        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
        fun layOutCompose() {
            fun roots(view: View): List<ViewRootForTest> = when (view) {
                is ViewRootForTest -> listOf(view)
                is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
                else -> emptyList()
            }
            WindowManagerGlobal.getInstance().windowViews.flatMap { roots(it) }.forEach { it.measureAndLayoutForTest() }
        }

        /**
         * Compose's UI dispatcher is one per JVM: a dispatch that an earlier test left posted on the main looper, which
         * Robolectric empties between tests, left it waiting for good, and no screen of a later test recomposed.
         */
        fun composeDispatcherRunsAgain() {
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
            listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch").forEach {
                AndroidUiDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(dispatcher, false)
            }
        }

        /** The device repository that the view models reach a connected device through. */
        fun deviceRepository(app: Application) = BaseDeviceRepository(DeviceRepository(DeviceManager(app)))

        /** A view model's saved state as the navigation arguments of a device screen give it (with the screen's other arguments). */
        fun args(device: BaseDevice, vararg extra: Pair<String, Any?>) = SavedStateHandle(mapOf("deviceId" to device.deviceInfo.id, *extra))

        /** Images as the app's repository hands them out; image versions are the image host's business: every image is at its first version. */
        fun images(app: Application) = AsyncImageRepository(
            object : SignatureRepository {
                override fun getSignature(resource: RemoteImageResource) = flowOf(SignatureRepository.DEFAULT_VERSION)
            },
            GlideUrlFactory(AppVersionProvider(app))
        )

        /** The Compose root under this view. */
        fun root(view: View): ViewRootForTest? = when (view) {
            is ViewRootForTest -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
            else -> null
        }

        /** The innermost clickable node that matches. */
        fun clickable(node: SemanticsNode, match: (SemanticsNode) -> Boolean): SemanticsNode? =
            node.children.firstNotNullOfOrNull { clickable(it, match) }
                ?: node.takeIf { SemanticsActions.OnClick in it.config && match(it) }

        /** The texts of this node and of all under it. */
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
    }
}

/** The translation SDK's settings that a release ships, given to a test's application. */
object TestTranslation {
    private const val SETTINGS_ID = 0x7f990001

    /** The manifest settings that a release gives the SDK, with its server at [host]. */
    fun shipSettings(app: Application, host: String) {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle().apply {
            putBoolean("SydalioRobolectricEnabled", true)
            putString("SydalioHost", host)
        }
    }

    /** The app's resources with the SDK's settings resource that a release ships (res/raw/sydalio_settings). */
    fun withSettingsArchive(base: Resources): Resources = object : Resources(base.assets, base.displayMetrics, base.configuration) {
        override fun getIdentifier(name: String, defType: String, defPackage: String?) =
            if (name == "sydalio_settings" && defType == "raw") SETTINGS_ID else super.getIdentifier(name, defType, defPackage)

        override fun openRawResource(id: Int): InputStream =
            if (id == SETTINGS_ID) ByteArrayInputStream(settingsArchive()) else super.openRawResource(id)
    }

    /** A tar archive holding the project's app.sydalio, as the SDK's settings resource. */
    private fun settingsArchive(): ByteArray {
        val settings = """{"__v":1,"_id":"project","baseLanguage":"en","apiSecret":"secret"}""".toByteArray()
        val archive = ByteArray(512 + 512 + 1024)
        "app.sydalio".toByteArray().copyInto(archive, 0)
        "%011o".format(settings.size).toByteArray().copyInto(archive, 124)
        archive[156] = '0'.code.toByte()
        settings.copyInto(archive, 512)
        return archive
    }
}
