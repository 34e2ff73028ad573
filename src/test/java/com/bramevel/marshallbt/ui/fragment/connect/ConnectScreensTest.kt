package com.bramevel.marshallbt.ui.fragment.connect

import android.Manifest
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.device.DeviceManager
import app.device2.DeviceManager as DiscoveryManager
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager as BleDiscovery
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.images
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.bramevel.marshallbt.ui.fragment.base.LoadingStateViewModel
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingScreen
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingViewModel
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceState
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.GattWarningHandler
import com.bramevel.marshallbt.ui.fragment.device.management.forget.ForgetDeviceDialogViewModel
import com.bramevel.marshallbt.ui.fragment.scan.ScanViewModel
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gatt.StandInDevice
import standin.gatt.StandInDevices
import standin.servers.ObjectStoreServer

/** The connect screens' view models against the stand-in speaker, through the app's device service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class ConnectScreensTest {

    private lateinit var app: InjectedBluetoothApplication
    private lateinit var speaker: StandInDevice
    /**
     * One store per test instance; `held` registers every view model here so `viewModels.clear()`
     * reaches all of them.
     */
    private val viewModels = ViewModelStore()

    @Before
    fun speakerInRange() {
        // Images and the firmware store come from the local hosts (their settings are read once per run).
        ObjectStoreServer.imageHost()
        ObjectStoreServer.s3()
        app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        StandInDevices.clear()
        speaker = StandInDevices.putInRange(app).first { it.type == BLEDevice.Type.EMBERTON_II }
        // The GATT handler is one per process: drop a link an earlier test left.
        ConnectivityManager(app, SystemBluetoothHelper(app), RenmeZoManager(app)).disconnectCurrentDevice()
        // So is the BLE scan: drop one an earlier test left running.
        BleDiscovery.stopScan()
        // `takeIf { it }` turns false into null, so await keeps polling until the last reported
        // device state is true.
        await { app.observeDeviceState().test().values().lastOrNull()?.takeIf { it } }
    }

    @After
    fun newTaSdk() {
        // The view models end their subscriptions as they would when their screens close.
        viewModels.clear()
        app.service.stopScanForDevices()
        BleDiscovery.stopScan()
        // The stand-in's link is process-wide too: close it as the app would on leaving.
        app.service.findDeviceById(speaker.address)?.let { app.service.disconnectDevice(it) }
        // Advancing the clock two seconds lets delayed disconnect and scan-stop work on the main
        // looper run before the next test.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Sets the private static field `instance` to null, so the next test's protocol is built
        // anew rather than reused.
        ProtocolFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The factory ignores the class and hands back the given instance. Keying by `toString()`
     * keeps two instances of one class apart: the second `connecting` call in a test gets its own
     * entry instead of the first view model.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : ViewModel> held(viewModel: T): T = ViewModelProvider(viewModels, object : ViewModelProvider.Factory {
        override fun <V : ViewModel> create(modelClass: Class<V>) = viewModel as V
    })[viewModel.toString(), viewModel.javaClass]

    private fun bond() = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(speaker.address)).setBondState(BluetoothDevice.BOND_BONDED)

    /**
     * The scan started here is left running; callers stop it with `stopScanForDevices` and
     * `BleDiscovery.stopScan`.
     */
    private fun scannedSpeaker(): BaseDevice {
        app.service.startScanForDevices(DeviceInfo.DeviceType.BLE_DEVICE)
        return await { app.service.findDeviceById(speaker.address) }
    }

    /**
     * The `SavedStateHandle` carries the speaker's address as `deviceId` and the scanned device as
     * `deviceSwitch`. The same `images` instance serves both the view model and its
     * `GattWarningHandler`.
     */
    private fun connecting(device: BaseDevice): DeviceConnectingViewModel {
        val images = images(app)
        return held(DeviceConnectingViewModel(
            app, SavedStateHandle(mapOf("deviceId" to speaker.address, "deviceSwitch" to device.toRecentDevice())),
            SystemBluetoothHelper(app), DiscoveryManager(app), DeviceManager(app), AppPreferences(app),
            app.appComponent.appEventManager, images, GattWarningHandler(images)
        ))
    }

    @Test
    fun scanListsTheStandInSpeakerAndEndsTheEmptyScan() {
        val scan = held(ScanViewModel.Body(app))
        scan.markScanStart()
        scan.startScan()

        // Both stand-ins in range, the speaker and the headphones, are listed (found in a row, neither drops the other).
        val listed = await { scan.devices.value?.takeIf { it.size == 2 } }
        // Of the two listed devices, at least one must carry the speaker's address as its id.
        assertTrue(listed.any { it.deviceInfo.id == speaker.address })
        // The empty scan screen moves on to the list once a device was found.
        await { scan.scanFinishedEvent.value?.takeOnce() }
    }

    @Test
    fun connectingConnectsTheSpeakerThenStartsItsOnboardingOnceAndGoesHomeAfter() {
        // Bonded before the scan, so the connection is not held back by an unbonded adapter entry.
        bond()
        // The Android 14 warning was seen for it, so the connection is not held back.
        AppPreferences(app).setA14DialogSeen(speaker.address)
        val device = scannedSpeaker()

        val first = connecting(device)
        app.service.stopScanForDevices()
        BleDiscovery.stopScan()
        // The stand-in's link is process-wide too: close it as the app would on leaving.
        app.service.findDeviceById(speaker.address)?.let { app.service.disconnectDevice(it) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Waits until `navigateEvent` holds an event, then reads its action.
        val onboarding = await { first.navigateEvent.value?.peek() }

        // Compared by action id against the generated direction to the Emberton II onboarding.
        assertEquals(ConnectingFragmentDirections.toEmbertonIiOnboarding().actionId, onboarding.actionId)
        assertEquals(BaseDevice.ConnectionState.CONNECTED, device.stateController.status.currentConnectionState())
        // Onboarding was started once for it: the next connection goes home.
        val second = connecting(device)
        // await returns the first non-null value, so a false `onboardingDone` would reach
        // `assertTrue` and fail rather than keep waiting.
        assertTrue(await { second.onboardingDone.value })
    }

    @Test
    fun connectingScreenShowsTheSpeakerLookedForAndHandsOnItsForgetButton() {
        bond()
        AppPreferences(app).setA14DialogSeen(speaker.address)
        val viewModel = connecting(scannedSpeaker())
        // The screen is composed only once the view model reports the speaker as `Available`.
        await { viewModel.uiState.value as? DeviceState.Available }

        var forget = false
        // The screen's frames never leave the looper idle: it runs a bounded number of them, and closes before the test ends.
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            // Only the forget callback records anything; the other callback is empty.
            screen.get().setContent { DeviceConnectingScreen(viewModel, LoadingStateViewModel(), {}, { forget = true }) }
            repeat(300) { shadowOf(android.os.Looper.getMainLooper()).runOneTask() }
            // The `!!` fails the test at once if no Compose root is found under the window's decor
            // view.
            val root = root(screen.get().window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            val texts = texts(root)
            // Matched ignoring case; on failure the message lists every text found.
            assertTrue(texts.toString(), texts.any { it.equals(DeviceSubType.EMBERTON_II.getProductName(), ignoreCase = true) })
            val forgetLabel = app.getString(R.string.forget_this_device)
            // The forget node's `OnClick` semantics action is invoked directly, with no touch
            // event dispatched.
            clickable(root) { texts(it).any { text -> text.equals(forgetLabel, ignoreCase = true) } }!!
                .config[SemanticsActions.OnClick].action!!.invoke()
            assertTrue(forget)
        } finally {
            // Destroyed in `finally` so the composition stops even when an assertion above throws.
            screen.destroy()
        }
    }

    @Test
    fun forgetDisconnectsTheSpeakerAndDropsItsCachedState() {
        bond()
        val device = scannedSpeaker()
        app.service.setActiveDevice(device)
        // `setActiveDevice` starts the connection; the test goes on only once the state is
        // `CONNECTED`.
        await { device.stateController.status.currentConnectionState().takeIf { it == BaseDevice.ConnectionState.CONNECTED } }
        val preferences = AppPreferences(app)
        preferences.markOnboardingCache(speaker.address)
        // Checked first, so the empty id asserted below shows that forgetting cleared it.
        assertEquals(speaker.address, preferences.cachedDeviceId)

        val forget = held(ForgetDeviceDialogViewModel.Body(app, speaker.address))
        // Runs the view model's queued main-looper work before the click.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        forget.onForgetClicked()
        // Waits until the forget state holds a non-null value.
        await { forget.getForgetState().value }

        assertEquals(BaseDevice.ConnectionState.DISCONNECTED, device.stateController.status.currentConnectionState())
        // Forgetting leaves an empty string as the cached id, not null.
        assertEquals("", preferences.cachedDeviceId)
        assertFalse(preferences.hasOnboardingCache(speaker.address))
    }
}
