package com.bramevel.marshallbt.ui.fragment.device.settings

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.PartyModeNavigation
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityScreenState
import com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.help.PartyModeHelpFragment
import org.junit.Assert.assertEquals
import standin.gatt.StandInDevice
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The LED intensity, eco charging and party-mode help screens, reached in the running program with a stand-in connected.
// One class a screen: each test class runs in a JVM of its own, and the program's Bluetooth state is one per process.

internal val app get() = RuntimeEnvironment.getApplication() as BluetoothApplication

/** Starts the program, connects a stand-in through its device service and opens the destination with its deviceId. */
internal inline fun <reified T : Fragment> open(type: BLEDevice.Type, extra: Pair<BLECharacteristic, ByteArray>, destination: Int): Triple<NavHostFragment, StandInDevice, String> {
    val host = StartTest.startProgram()
    val (standIn, device) = InjectedBluetoothApplication.connectStandIn(app, app.deviceService, type, extra)
    Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    host.navController.navigate(destination, bundleOf("deviceId" to device.deviceInfo.id))
    await { host.current() as? T }
    return Triple(host, standIn, device.deviceInfo.id)
}

internal fun NavHostFragment.current() = childFragmentManager.primaryNavigationFragment

private fun semanticsRoot(view: View): ViewRootForTest? = when (view) {
    is ViewRootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { semanticsRoot(view.getChildAt(it)) }
    else -> null
}

private fun slider(node: SemanticsNode): SemanticsNode? = node.takeIf { SemanticsProperties.ProgressBarRangeInfo in it.config }
    ?: node.children.firstNotNullOfOrNull { slider(it) }

private fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class LedIntensityScreenTest {
    /** The screen shows the speaker's level, and a level set through its view model is written to the speaker. */
    @Test
    fun ledIntensityScreenShowsAndSetsTheSpeakersLevel() {
        val (host, speaker) = open<LedIntensityFragment>(BLEDevice.Type.NINA, BLECharacteristic.LED_INTENSITY to byteArrayOf(128.toByte()), R.id.ledIntensityFragment)
        val screen = semanticsRoot(host.current()!!.requireView())!!.semanticsOwner
        // The view model made for the deviceId that the screen was opened with gives it the speaker's level.
        await { texts(screen.unmergedRootSemanticsNode).takeIf { "50%" in it } }
        // Its slider is on screen, as wide as the screen's column.
        await { slider(screen.unmergedRootSemanticsNode)?.takeIf { it.size.width > host.requireView().width / 2 } }

        val shown = ViewModelProvider(host.current()!!)[LedIntensityViewModel::class.java].state.value as LedIntensityScreenState.Connected
        shown.ledIntensityState.onUpdate(80)

        assertEquals(204, await { speaker.value(BLECharacteristic.LED_INTENSITY)?.takeIf { it[0] != 128.toByte() } }[0].toInt() and 0xFF)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class EcoChargingScreenTest {
    /** The switch shows the earbuds' eco charging off, and turning it on is written to them. */
    @Test
    fun ecoChargingSwitchTurnsItOn() {
        val (host, earbuds) = open<EcoChargingFragment>(BLEDevice.Type.SAMMY, BLECharacteristic.ECO_CHARGING to byteArrayOf(0), R.id.ecoChargingFragment)
        val switch = host.current()!!.requireView().findViewById<SwitchCompat>(R.id.eco_charging_switch)
        assertEquals(false, switch.isChecked)

        switch.performClick()

        await { earbuds.value(BLECharacteristic.ECO_CHARGING)?.takeIf { it[0] == 1.toByte() } }
        assertEquals(true, switch.isChecked)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class PartyModeHelpScreenTest {
    /** The party screen's help action opens the help page, which names the speaker's way of adding speakers. */
    @Test
    fun partyModeHelpShowsTheSpeakersHint() {
        val (host, _, deviceId) = open<Fragment>(BLEDevice.Type.EMBERTON_II, BLECharacteristic.PARTY_MODE to byteArrayOf(0), R.id.party_mode_graph)
        host.navController.navigate(PartyModeNavigation.partyModeHelpDirections(deviceId))

        val help = await { host.current() as? PartyModeHelpFragment }
        val hint = app.getString(R.string.party_mode_hint, app.getString(R.string.emberton2_partyMode_statusBar_text))
        await { ((help.requireView() as ViewGroup).getChildAt(0) as TextView).text.toString().takeIf { it == hint } }
    }
}
