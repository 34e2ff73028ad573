package com.bramevel.marshallbt.ui.fragment.device.settings

import android.view.View
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.state.DeviceStateControllerTest.Companion.connectFromScanList
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomescreenFragmentDirections
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.dialog.OffTimerDialogFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs.MainEqTabsFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs.StaticEQTabMFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.offtimer.OffTimerFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end.PartyModeEndSessionDialog
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start.PartyModeStartFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start.PartyModeStartedFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.TwoBandEQFragment
import com.bramevel.uicomponents.levelcontrol.LevelControl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ta.TaStandInDevice
import com.bramevel.uicomponents.R as UiR

// The auto-off timer, EQ and party-mode screens, reached in the running program with a stand-in connected; one class a
// program started (see LedEcoHelpScreens).

/** The Compose tree under [fragment]'s view, as it stands now. */
private fun semantics(fragment: Fragment): SemanticsNode = root(fragment.requireView())!!.semanticsOwner.unmergedRootSemanticsNode

private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

/** The innermost clickable node of [fragment] that shows [text], once there is one. */
private fun clickableShowing(fragment: Fragment, text: String) =
    await { clickable(semantics(fragment)) { node -> texts(node).any { it.equals(text, ignoreCase = true) } } }

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class AutoOffTimerPickerScreenTest {
    /** The speaker's timer row opens the picker, which shows the durations; the one picked is written to the speaker. */
    @Test
    fun theTimerPickedReachesTheSpeaker() {
        // The timer can be disabled and is on; one general timer of 1200 s.
        val (host, speaker) = open<AutoOffTimerFragment>(
            BLEDevice.Type.EMBERTON_II, BLECharacteristic.AUTO_OFF_TIMER to byteArrayOf(1, 1, 0, 0, 0, 8, 4, 0xB0.toByte()), R.id.device_management_nav_graph
        )
        clickableShowing(host.current()!!, "20 min").click()

        val picker = await { host.childFragmentManager.fragments.firstNotNullOfOrNull { it as? OffTimerDialogFragment }?.takeIf { it.view != null } }
        clickableShowing(picker, "30 min").click()
        clickableShowing(picker, "Done").click()

        // 1800 s
        await { speaker.value(BLECharacteristic.AUTO_OFF_TIMER)?.takeIf { it.takeLast(2) == listOf<Byte>(7, 8) } }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class AutoOffTimerHeadphonesScreenTest {
    /** The headphones' timers are listed: their general timer's row has its title and description. */
    @Test
    fun theHeadphonesTimersAreShown() {
        // The timer can be disabled and is on; a general timer of 7500 s and a not-worn timer of 900 s.
        val (host) = open<AutoOffTimerFragment>(
            BLEDevice.Type.WATTS,
            BLECharacteristic.AUTO_OFF_TIMER to byteArrayOf(1, 2, 0, 0, 0, 8, 0x1D, 0x4C, 1, 4, 3, 0x84.toByte()),
            R.id.device_management_nav_graph
        )

        val row = clickableShowing(host.current()!!, "125 min")
        assertEquals(true, app.getString(R.string.standby_timeout_item2) in texts(row))
        clickableShowing(host.current()!!, "15 min")
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class OffTimerScreenTest {
    /** The headphones' off timer (a TA family feature), stopped: pickers and Start; an hour picked and started is counted down when the screen is opened again. */
    @Test
    fun theStoppedTimerStartsFromItsScreen() {
        val (home, device) = connectFromScanList(TaStandInDevice(name = "Ozzy", address = "9C:0D:AC:00:20:06", typeCode = 16))
        val host = home.requireParentFragment() as NavHostFragment
        fun screen(): View {
            host.navController.navigate(HomescreenFragmentDirections.actionHomescreenToOffTimerFragment(device.deviceInfo.id))
            return await { (host.current() as? OffTimerFragment)?.view }
        }
        val ids = listOf(R.id.timer_description_ready, R.id.timer_description_running, R.id.hour_picker, R.id.minute_picker, R.id.hour_text, R.id.timer_spinner, R.id.timer_button)
        fun shown(screen: View, state: Int) = await { ids.filter { screen.findViewById<View>(it).visibility == View.VISIBLE }.takeIf { state in it && R.id.timer_spinner !in it } }

        // The spinner shows till the headphones' state comes: their timer is off.
        val stopped = screen()
        assertEquals(listOf(R.id.timer_description_ready, R.id.hour_picker, R.id.minute_picker, R.id.timer_button), shown(stopped, R.id.hour_picker))
        // The hour wheel turned by one row: 01.
        stopped.findViewById<NumberPicker>(R.id.hour_picker).apply { scrollBy(0, -height / 3) }
        stopped.findViewById<View>(R.id.timer_button).performClick()

        host.navController.popBackStack()
        await { host.current() as? HomeScreenFragment }
        val running = screen()
        assertEquals(listOf(R.id.timer_description_running, R.id.hour_text, R.id.timer_button), shown(running, R.id.hour_text))
        assertEquals("01", running.findViewById<TextView>(R.id.hour_text).text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class EqTabsScreenTest {
    /** The home screen's EQ row opens the tab host, which holds a page for each EQ step of the speaker. */
    @Test
    fun theEqRowOpensTheSpeakersTabs() {
        val (host, _, deviceId) = open<HomeScreenFragment>(
            BLEDevice.Type.EMBERTON_II, BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET to byteArrayOf(5, 5, 5, 5, 5), R.id.nav_connection_overview
        )
        host.navController.navigate(HomescreenFragmentDirections.actionHomescreenToMainEQTabsFragment(deviceId))

        val tabs = await { host.current() as? MainEqTabsFragment }
        // The stand-in holds three steps.
        await { tabs.requireView().findViewById<ViewPager2>(R.id.pager).adapter?.takeIf { it.itemCount == 3 } }
        // The first step's page: its preset is fixed.
        await { tabs.childFragmentManager.fragments.firstNotNullOfOrNull { it as? StaticEQTabMFragment } }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class TwoBandEqScreenTest {
    /** The bass control shows the speaker's level; "+" and "−" step it from there, and each step is written. */
    @Test
    fun theBassButtonsStepTheSpeakersLevel() {
        val (host, speaker) = open<TwoBandEQFragment>(
            BLEDevice.Type.EMBERTON_II, BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET to byteArrayOf(5, 5, 5, 5, 5), R.id.twoBandEQFragment
        )
        val bass = host.current()!!.requireView().findViewById<LevelControl>(R.id.twoBandEqBass)
        await { bass.findViewById<ProgressBar>(UiR.id.progress_bar).takeIf { it.progress == 5 } }

        bass.findViewById<View>(UiR.id.second_button).performClick()
        await { speaker.value(BLECharacteristic.GRAPHICAL_EQUALIZER)?.takeIf { it[0] == 6.toByte() } }
        bass.findViewById<View>(UiR.id.first_button).apply { performClick(); performClick() }
        await { speaker.value(BLECharacteristic.GRAPHICAL_EQUALIZER)?.takeIf { it[0] == 4.toByte() } }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class PartyModeEndScreenTest {
    /** The party started from its screen is ended from the next one, the started screen: End session, then confirm in the dialog, stops it on the speaker. */
    @Test
    fun endConfirmedStopsTheParty() {
        val (host, speaker) = open<PartyModeStartFragment>(BLEDevice.Type.EMBERTON_II, BLECharacteristic.PARTY_MODE to byteArrayOf(0), R.id.party_mode_graph)
        host.current()!!.requireView().findViewById<View>(R.id.start_party_mode_button).performClick()
        await { speaker.value(BLECharacteristic.PARTY_MODE)?.takeIf { it[0] == 1.toByte() } }

        await { host.current() as? PartyModeStartedFragment }.requireView().findViewById<View>(R.id.end_session_button).performClick()
        val dialog = await { host.childFragmentManager.fragments.firstNotNullOfOrNull { it as? PartyModeEndSessionDialog }?.takeIf { it.view != null } }
        dialog.requireView().findViewById<View>(R.id.confirm_dialog_confirm_button).performClick()

        await { speaker.value(BLECharacteristic.PARTY_MODE)?.takeIf { it[0] == 0.toByte() } }
    }
}
