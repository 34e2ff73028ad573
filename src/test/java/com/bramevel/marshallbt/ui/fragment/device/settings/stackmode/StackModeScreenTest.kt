package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.ui.activity.DeviceSettingsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The stack-mode screen of a connected stand-in speaker, shown in the launcher activity of the Hilt application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class StackModeScreenTest {

    /** The stack-mode screen's pages go with the screen when the user leaves it. */
    @Test
    fun stackModePagesGoWithTheScreen() {
        val host = stackModeShown()
        val screen = host.childFragmentManager.primaryNavigationFragment!!
        val page = FragmentManager.findFragment<StackModePage>(textViews(screen.requireView()).first { it.text == stackModeStartText() })

        host.navController.popBackStack()

        await { Unit.takeIf { !page.isAdded } }
    }
}

/**
 * The same screen with its activity made again, in a class of its own and so a JVM of its own: a recreated activity left
 * behind keeps asking for frames in the tests after it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class StackModeRecreateTest {

    /** The stack-mode screen shown when the activity is made again comes back with its pages' texts. */
    @Test
    fun stackModePagesComeBackWhenTheActivityIsRecreated() {
        val shown = stackModeShown().requireActivity()
        shown.recreate()

        val host = await { (ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).singleOrNull() as? DeviceSettingsActivity)?.takeIf { it !== shown } }
            .supportFragmentManager.findFragmentById(R.id.device_settings_fragment_container) as NavHostFragment
        val screen = await { host.childFragmentManager.primaryNavigationFragment as? StackModeFragment }
        await { screen.view?.let { textViews(it) }?.find { it.text == stackModeStartText() } }
    }
}

private fun stackModeStartText() = RuntimeEnvironment.getApplication().getString(R.string.stack_mode_start_main_speaker_description)

private fun textViews(view: View): List<TextView> = when (view) {
    is TextView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
    else -> emptyList()
}

/** The program started (its Hilt application) with a connected speaker's stack-mode screen shown, its first page drawn. */
private fun stackModeShown(): NavHostFragment {
    val host = StartTest.startProgram()
    val application = RuntimeEnvironment.getApplication() as BluetoothApplication
    val (_, device) = InjectedBluetoothApplication.connectStandIn(application, application.deviceService, BLEDevice.Type.EMBERTON_II)
    // with animations off, as on a test device: an animation of the screen under it would ask for frames forever
    Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    host.navController.navigate(R.id.stackModeFragment, bundleOf("deviceId" to device.deviceInfo.id))
    val screen = await { host.childFragmentManager.primaryNavigationFragment as? StackModeFragment }
    await { screen.view?.let { textViews(it) }?.find { it.text == stackModeStartText() } }
    return host
}
