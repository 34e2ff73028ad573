package com.bramevel.marshallbt.ui.fragment.device.homescreen

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.device.settings.app
import com.bramevel.marshallbt.ui.fragment.device.settings.current
import com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs.MainEqTabsFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.open
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's PRESETS card opens the EQ tabs; their loudness switch once the screen has read the device and laid out its section. */
private fun NavHostFragment.presetsLoudnessSwitch(): SwitchCompat {
    val label = app.getString(R.string.common_text_presets)
    await { clickable(home().second) { texts(it).any { t -> t.equals(label, ignoreCase = true) } } }.config[SemanticsActions.OnClick].action!!()
    val screen = await { (current() as? MainEqTabsFragment)?.view?.takeIf { it.findViewById<View>(R.id.eq_progress).visibility == View.GONE } }
    val group = screen.findViewById<View>(R.id.section_group)
    // The section's group is laid out with the visibility that the binding gave it.
    var turns = 0
    await { Unit.takeIf { !group.isLayoutRequested && ++turns > 5 } }
    return screen.findViewById(R.id.loudness_switch)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class EqLoudnessSectionTest {
    /** The PRESETS screen shows the loudness switch only where the device has loudness, and there it turns loudness on and off. */
    @Test
    fun theLoudnessSwitchShowsOnlyWhereTheDeviceHasLoudness() {
        val (host) = open<HomeScreenFragment>(BLEDevice.Type.TYLER_L, BLECharacteristic.VOLUME to byteArrayOf(10), R.id.nav_connection_overview)
        assertFalse(host.presetsLoudnessSwitch().isShown)

        val speaker = host.switchTo(BLEDevice.Type.WATERS)
        val switch = host.presetsLoudnessSwitch()
        assertTrue(switch.isShown)
        switch.performClick()
        await { speaker.value(BLECharacteristic.DYNAMIC_AUDIO)?.takeIf { it.contentEquals(byteArrayOf(0, 7, 3)) } }
        switch.performClick()
        await { speaker.value(BLECharacteristic.DYNAMIC_AUDIO)?.takeIf { it.contentEquals(byteArrayOf(0, 7, 0)) } }
    }
}
