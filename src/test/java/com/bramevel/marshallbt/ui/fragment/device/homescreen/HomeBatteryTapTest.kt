package com.bramevel.marshallbt.ui.fragment.device.homescreen

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.BatteryPreservationMode
import com.bramevel.marshallbt.ui.fragment.device.settings.app
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.dialog.BatteryPreservationDialogFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.current
import com.bramevel.marshallbt.ui.fragment.device.settings.open
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home screen's battery row once it shows the device's level (the stand-ins' 80 %). */
private fun NavHostFragment.battery(): SemanticsNode = await {
    (current() as? HomeScreenFragment)?.view?.let { InjectedBluetoothApplication.root(it) }
        ?.let { clickable(it.semanticsOwner.unmergedRootSemanticsNode) { node -> "80%" in texts(node) } }
}

/** The battery state that home shows before the device's first level, as its view model asks for it. */
private fun placeholder(device: BaseDevice) = runBlocking {
    BatteryLevelUseCase(device.subType, device.stateHelper.batteryReader, device.stateHelper.batteryLevelStatusReader, device.stateHelper.ecoCharging,
        device.stateHelper.batteryPreservationRepo, device.stateController.isFeatureSupported(Feature.BATTERY_PRESERVATION), null).observeState().first()
}.also { assertEquals(listOf(0), it.batteries.map { battery -> battery.level }) }

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class HomeBatteryTapTest {
    /**
     * Issue 24: the battery opens battery preservation where the device has it, and takes no tap where it has not;
     * issue 29: nor does its placeholder, and the screen's Info sheet shows the device's limit.
     */
    @Test
    fun theBatteryOpensBatteryPreservationOnlyWhereTheDeviceHasIt() {
        val preservation = BLECharacteristic.BATTERY_PRESERVATION to byteArrayOf(0, 0, 0)
        val (host, _, watts) = open<HomeScreenFragment>(BLEDevice.Type.WATTS, preservation, R.id.nav_connection_overview)
        val battery = host.battery()
        assertFalse(SemanticsProperties.Disabled in battery.config)
        assertTrue(placeholder(app.deviceService.findDeviceById(watts)!!).enabled)
        battery.config[SemanticsActions.OnClick].action!!()
        await { host.current() as? BatteryPreservationFragment }
        // The screen reads the headphones' preservation mode.
        val screen = ViewModelProvider(host.navController.getBackStackEntry(R.id.navGraphDevice))[BatteryPreservationViewModel.Body::class.java]
        assertEquals(BatteryPreservationMode.NONE, await { screen.uiState.mode.value })
        // Issue 29: its Info sheet shares the screen's view model and shows the headphones' limit.
        host.requireActivity().findViewById<View>(R.id.toolbarRight).performClick()
        val sheet = await { host.childFragmentManager.fragments.filterIsInstance<BatteryPreservationDialogFragment>().firstOrNull()?.view }
        await { InjectedBluetoothApplication.root(sheet)?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }?.firstOrNull { "limits the battery to 90%" in it } }

        // EMBERTON_II has no battery preservation: its battery row is disabled, so a touch reaches no click.
        host.navController.popBackStack(R.id.nav_connection_overview, true)
        val (_, speaker) = InjectedBluetoothApplication.connectStandIn(app, app.deviceService, BLEDevice.Type.EMBERTON_II)
        host.navController.navigate(R.id.nav_connection_overview, bundleOf("deviceId" to speaker.deviceInfo.id))
        assertTrue(SemanticsProperties.Disabled in host.battery().config)
        // Issue 29: so is the placeholder (0 %) that home shows until the first level comes, where WATTS's takes a tap.
        assertFalse(placeholder(speaker).enabled)
    }
}
