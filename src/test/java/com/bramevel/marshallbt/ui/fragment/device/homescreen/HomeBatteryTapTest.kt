package com.bramevel.marshallbt.ui.fragment.device.homescreen

import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.BatteryPreservationMode
import com.bramevel.marshallbt.ui.fragment.device.about.AboutDeviceFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.app
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.dialog.BatteryPreservationDialogFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.current
import com.bramevel.marshallbt.ui.fragment.device.settings.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home screen's battery row once it shows this level: the device's (the stand-ins' 80 %), or the placeholder's. */
private fun NavHostFragment.battery(level: String = "80%"): SemanticsNode = await {
    (current() as? HomeScreenFragment)?.view?.let { InjectedBluetoothApplication.root(it) }
        ?.let { clickable(it.semanticsOwner.unmergedRootSemanticsNode) { node -> level in texts(node) } }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class HomeBatteryTapTest {
    /**
     * The battery opens battery preservation where the device has it, and takes no tap where it has not;
     * nor does its placeholder, and the screen's Info sheet shows the device's limit.
     */
    @Test
    fun theBatteryOpensBatteryPreservationOnlyWhereTheDeviceHasIt() {
        val preservation = BLECharacteristic.BATTERY_PRESERVATION to byteArrayOf(0, 0, 0)
        val (host, _, _) = open<HomeScreenFragment>(BLEDevice.Type.WATTS, preservation, R.id.nav_connection_overview)
        val battery = host.battery()
        assertFalse(SemanticsProperties.Disabled in battery.config)
        battery.config[SemanticsActions.OnClick].action!!()
        await { host.current() as? BatteryPreservationFragment }
        // The screen reads the headphones' preservation mode.
        val screen = ViewModelProvider(host.navController.getBackStackEntry(R.id.navGraphDevice))[BatteryPreservationViewModel.Body::class.java]
        assertEquals(BatteryPreservationMode.NONE, await { screen.uiState.mode.value })
        // Its Info sheet shares the screen's view model and shows the headphones' limit.
        host.requireActivity().findViewById<View>(R.id.toolbarRight).performClick()
        val sheet = await { host.childFragmentManager.fragments.filterIsInstance<BatteryPreservationDialogFragment>().firstOrNull()?.view }
        await { InjectedBluetoothApplication.root(sheet)?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }?.firstOrNull { "limits the battery to 90%" in it } }

        // EMBERTON_II has no battery preservation: its battery row is disabled, so a touch reaches no click.
        host.navController.popBackStack(R.id.nav_connection_overview, true)
        val (_, speaker) = InjectedBluetoothApplication.connectStandIn(app, app.deviceService, BLEDevice.Type.EMBERTON_II)
        host.navController.navigate(R.id.nav_connection_overview, bundleOf("deviceId" to speaker.deviceInfo.id))
        assertTrue(SemanticsProperties.Disabled in host.battery().config)
        // So is the placeholder (0 %) that home shows until a level comes: closing About drops and remakes the
        // link (its Android 14 warning seen and onboarding done, as for a stored device), and a tap on it leaves the user home.
        AppPreferences(app).apply { setA14DialogSeen(speaker.deviceInfo.id); markOnboardingCache(speaker.deviceInfo.id) }
        host.navController.navigate(HomescreenFragmentDirections.actionHomescreenToAboutDeviceFragment(speaker.deviceInfo.id))
        await { host.current() as? AboutDeviceFragment }
        host.navController.popBackStack()
        val placeholder = host.battery("0%")
        assertTrue(SemanticsProperties.Disabled in placeholder.config)
        val centre = placeholder.boundsInRoot.center
        val view = InjectedBluetoothApplication.root(host.current()!!.requireView())!!.view
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, centre.x, centre.y, 0))
        host.battery()
        assertTrue(host.current() is HomeScreenFragment)
    }
}
