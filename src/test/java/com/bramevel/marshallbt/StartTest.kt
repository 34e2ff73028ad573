package com.bramevel.marshallbt

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.start.Start
import com.bramevel.marshallbt.ui.activity.DeviceSettingsActivity
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenUiState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerState
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerViewModel
import com.bramevel.marshallbt.ui.fragment.welcome.WelcomeFragment
import com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentEulaFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gatt.StandInDevice
import standin.gatt.StandInDevices

/** The start: the manifest's Application and launcher, as the launcher runs them; what only it reaches. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun adapterTurns(state: Int) {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        shadowOf(Looper.getMainLooper()).idle()
    }

    // the manifest's Application (robolectric.properties gives the other tests a plain one)
    @Test
    @Config(application = BluetoothApplication::class)
    fun firstRunStartsOnTheWelcomeScreen() {
        val host = startProgram()
        assertEquals(R.id.onboarding_welcome, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is WelcomeFragment)
        assertNotNull((RuntimeEnvironment.getApplication() as BluetoothApplication).deviceService)

        // This build's flow: Confirm leaves the welcome screen for the EULA to accept.
        host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.confirmButton).performClick()
        InjectedBluetoothApplication.await { host.childFragmentManager.primaryNavigationFragment as? TencentEulaFragment }
        assertFalse(AppPreferences(RuntimeEnvironment.getApplication()).shouldShowWelcome())
    }

    // a device of an earlier session (stored, its Android 14 warning seen, onboarded) is connected again at the start
    @Test
    @Config(application = BluetoothApplication::class)
    fun aStoredDeviceIsConnectedAtTheStartAndItsHomeScreenShown() {
        val (host, standIn) = startWithStoredDevice(BLEDevice.Type.EMBERTON_II)
        assertEquals(R.id.nav_connecting_to_device, host.navController.currentDestination?.id)

        val home = InjectedBluetoothApplication.await { host.childFragmentManager.primaryNavigationFragment as? HomeScreenFragment }
        val state = InjectedBluetoothApplication.await { ViewModelProvider(home)[HomeScreenViewModel::class.java].stateView.value as? HomeScreenUiState.Connected }
        assertEquals(standIn.name, state.deviceName)
        // the toolbar's subtitle names the device as it reports itself while connected
        val toolbar = home.requireActivity().findViewById<Toolbar>(R.id.device_settings_toolbar)
        InjectedBluetoothApplication.await { toolbar.subtitle?.toString()?.takeIf { it == standIn.name } }
    }

    // hiltNavGraphViewModels: a settings screen's view model lives in its graph's back-stack entry, made by the Hilt factory
    @Test
    @Config(application = BluetoothApplication::class)
    fun theAutoOffTimerScreenGetsItsViewModelFromTheDeviceGraph() {
        val host = startProgram()
        val application = RuntimeEnvironment.getApplication() as BluetoothApplication
        val (_, device) = InjectedBluetoothApplication.connectStandIn(application, application.deviceService, BLEDevice.Type.EMBERTON_II)
        // with animations off, as on a test device: the screen's loading indicator would ask for frames forever
        Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        host.navController.navigate(R.id.device_management_nav_graph, bundleOf("deviceId" to device.deviceInfo.id))

        InjectedBluetoothApplication.await { host.childFragmentManager.primaryNavigationFragment as? AutoOffTimerFragment }
        val viewModel = ViewModelProvider(host.navController.getBackStackEntry(R.id.device_management_nav_graph))[AutoOffTimerViewModel::class.java]
        assertEquals(device.deviceInfo.id, viewModel.deviceId)
        InjectedBluetoothApplication.await { viewModel.state.value as? AutoOffTimerState.Connected }
    }

    // BluetoothApplication with its dependencies handed by hand: it connects a stand-in as the app does
    @Test
    @Config(application = InjectedBluetoothApplication::class)
    fun bluetoothTurningOffReachesTheDeviceServiceThroughTheAppsReceiver() {
        val application = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication
        val states = application.observeBluetoothState().test()
        val (_, device) = application.connectStandIn(BLEDevice.Type.EMBERTON_II)
        assertEquals(application.service, application.deviceService)

        adapterTurns(BluetoothAdapter.STATE_TURNING_OFF)
        assertEquals(BaseDevice.ConnectionState.DISCONNECTED, device.stateController.status.currentConnectionState())
        assertEquals(false, states.values().last())
        // only an adapter that is on again counts as on
        adapterTurns(BluetoothAdapter.STATE_TURNING_ON)
        assertEquals(false, states.values().last())
        adapterTurns(BluetoothAdapter.STATE_ON)
        assertEquals(true, states.values().last())
    }

    companion object {
        /** The program started with a stand-in of this type stored from an earlier session (its Android 14 warning seen, onboarded). */
        fun startWithStoredDevice(type: BLEDevice.Type): Pair<NavHostFragment, StandInDevice> {
            val application = RuntimeEnvironment.getApplication()
            val preferences = AppPreferences(application).apply { setOnboardingPending(false) }
            Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            val standIn = StandInDevices.putInRange(application, listOf(type)).single()
            shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(standIn.address)).setBondState(BluetoothDevice.BOND_BONDED)
            preferences.apply { setCachedDeviceId(standIn.address); setA14DialogSeen(standIn.address); markOnboardingCache(standIn.address) }
            return startProgram() to standIn
        }

        /** The program as the launcher runs it (services bound, permissions granted, the launcher activity): its nav host. */
        fun startProgram(): NavHostFragment {
            InjectedBluetoothApplication.composeDispatcherRunsAgain()
            val application = RuntimeEnvironment.getApplication()
            val manifest = Start.readManifest()
            Start.bindServices(application, manifest.services)
            Start.grantPermissions(application, manifest.permissions)
            // what the bind's early end left queued (a device put in range turns Bluetooth on) reaches the app first
            shadowOf(Looper.getMainLooper()).idle()
            val activity = Robolectric.buildActivity(DeviceSettingsActivity::class.java).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return activity.supportFragmentManager.findFragmentById(R.id.device_settings_fragment_container) as NavHostFragment
        }
    }
}
