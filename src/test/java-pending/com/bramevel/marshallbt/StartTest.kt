package com.bramevel.marshallbt

import androidx.navigation.fragment.NavHostFragment
import com.bramevel.marshallbt.start.Start
import com.bramevel.marshallbt.ui.activity.DeviceSettingsActivity
import com.bramevel.marshallbt.ui.fragment.welcome.WelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.os.Looper

/**
 * The start's first test (J1), joining src/test/java/.../StartTest.kt once the manifest names BluetoothApplication
 * (its Hilt graph, DaggerAppComponent, and the data-binding mappers in the build): the manifest's Application and
 * launcher, as the launcher runs them. StartTest then drops its @Config.
 */
class StartTestPending {

    @Test
    fun firstRunStartsOnTheWelcomeScreen() {
        val application = RuntimeEnvironment.getApplication() as BluetoothApplication
        val manifest = Start.readManifest()
        Start.bindServices(application, manifest.services)
        Start.grantPermissions(application, manifest.permissions)
        val activity = Robolectric.buildActivity(DeviceSettingsActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val host = activity.supportFragmentManager.findFragmentById(R.id.device_settings_fragment_container) as NavHostFragment
        assertEquals(R.id.onboarding_welcome, host.navController.currentDestination?.id)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is WelcomeFragment)
    }
}
