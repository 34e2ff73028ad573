package com.bramevel.marshallbt

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.start.StandIns
import com.bramevel.marshallbt.start.Start
import com.bramevel.marshallbt.ui.activity.DeviceSettingsActivity
import com.bramevel.marshallbt.ui.fragment.welcome.WelcomeFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The start (J1, J2): the manifest's Application and launcher, as the launcher runs them. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private lateinit var application: BluetoothApplication

    @Before
    fun bindService() {
        application = RuntimeEnvironment.getApplication() as BluetoothApplication
        val manifest = Start.readManifest()
        Start.bindServices(application, manifest.services)
        Start.grantPermissions(application, manifest.permissions)
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun firstRunStartsOnTheWelcomeScreen() {
        val activity = Robolectric.buildActivity(DeviceSettingsActivity::class.java).setup().get()
        idle(1)

        val host = activity.supportFragmentManager.findFragmentById(R.id.device_settings_fragment_container) as NavHostFragment
        assertEquals(R.id.onboarding_welcome, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is WelcomeFragment)
    }

    @Test
    fun bluetoothTurningOffDisconnectsTheConnectedDevices() {
        StandIns.putInRange(application)
        idle(1)
        val service = application.deviceService
        service.startScanForDevices(null)
        idle(5)
        val device = service.devices.first()
        service.connectDevice(device)
        idle(5)
        assertEquals(BaseDevice.ConnectionState.CONNECTED, device.stateController.status.connectionState)

        application.sendBroadcast(
            Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF)
        )
        idle(1)

        assertEquals(BaseDevice.ConnectionState.DISCONNECTED, device.stateController.status.connectionState)
    }
}
