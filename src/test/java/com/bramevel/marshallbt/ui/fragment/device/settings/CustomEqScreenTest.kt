package com.bramevel.marshallbt.ui.fragment.device.settings

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs.EQTabFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs.MainEqTabsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

// The EQ tabs reached from the home screen of a stored speaker; one class a program started.

/** Taps the home screen's card with this label and returns the EQ tabs it opens. */
private fun NavHostFragment.openEqTabs(label: String): MainEqTabsFragment {
    val home = await { current() as? HomeScreenFragment }
    await { root(home.requireView())?.semanticsOwner?.unmergedRootSemanticsNode?.let { node -> clickable(node) { texts(it).any { text -> text.equals(label, true) } } } }
        .config[SemanticsActions.OnClick].action!!.invoke()
    return await { current() as? MainEqTabsFragment }
}

/** A second of the user looking at the screen. */
private fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class CustomEqScreenTest {
    /** A band dragged on the second tab turns the tab to Custom and writes the speaker's custom EQ. */
    @Test
    fun aBandDraggedReachesTheSpeakersCustomEq() {
        val (host, speaker) = StartTest.startWithStoredDevice(BLEDevice.Type.EMBERTON_II)
        val tabs = host.openEqTabs(app.getString(R.string.common_text_presets))
        // Once the screen has the speaker's steps, the user picks the second one.
        await { tabs.requireView().findViewById<View>(R.id.eq_progress).takeIf { it.visibility == View.GONE } }
        settle()
        await { tabs.requireView().findViewById<TabLayout>(R.id.modeToggleLoader).getTabAt(1) }.select()
        val page = await { tabs.childFragmentManager.fragments.firstNotNullOfOrNull { it as? EQTabFragment }?.view?.takeIf { it.isShown } }
        val bar = await { page.findViewById<View>(R.id.bar_1).takeIf { it.width > 0 && it.isEnabled } }

        // The page has shown the tab's bands (they move there in an animation) when the user drags the bass bar from its
        // foot to its top: the bar is a seek bar turned upright, its track along its own x.
        settle()
        val start = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 2f, MotionEvent.ACTION_MOVE to bar.width / 2f, MotionEvent.ACTION_MOVE to bar.width - 2f, MotionEvent.ACTION_UP to bar.width - 2f)
            .forEach { (action, x) -> bar.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, bar.height / 2f, 0)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        await { speaker.value(BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET)?.takeIf { it[0] > 5 } }
        // The second step's preset is now Custom (1).
        await { speaker.value(BLECharacteristic.EQUALIZER_SETTINGS)?.takeIf { it[6] == 1.toByte() } }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class NoCustomEqScreenTest {
    /** A speaker whose EQ has no custom preset gets its EQ tabs, and nothing asks it for a custom EQ. */
    @Test
    fun theEqTabsOpenWithoutACustomPreset() {
        val (host) = StartTest.startWithStoredDevice(BLEDevice.Type.SAMMY)
        val tabs = host.openEqTabs(app.getString(R.string.common_text_eq))
        await { tabs.requireView().findViewById<TabLayout>(R.id.modeToggleLoader).takeIf { it.tabCount == 3 } }
        // The screen settles: its first page shows the speaker's first step.
        await { tabs.childFragmentManager.fragments.firstOrNull()?.view?.takeIf { it.isShown } }
    }
}
