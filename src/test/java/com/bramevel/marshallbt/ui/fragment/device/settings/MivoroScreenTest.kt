package com.bramevel.marshallbt.ui.fragment.device.settings

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class MivoroScreenTest {
    /** A Mivoro amount the speaker changes while the screen is open is shown on its slider. */
    @Test
    fun mivoroSliderFollowsTheSpeaker() {
        // Flags for intensity and room size, on, intensity 80, room size 50.
        val (host, speaker) = open<MivoroFragment>(BLEDevice.Type.EMBERTON_II, BLECharacteristic.MIVORO to byteArrayOf(3, 1, 80, 50), R.id.mivoroFragment)
        // A lambda, so each poll re-reads host.current() and its semantics tree instead of keeping
        // the first screen's texts.
        val screen = { texts(root(host.current()!!.requireView())!!.semanticsOwner.unmergedRootSemanticsNode) }
        await { screen().takeIf { "80%" in it } }

        // Only the third byte moves, from 80 to 30; the flags, on state and room size stay as
        // opened.
        speaker.change(BLECharacteristic.MIVORO, byteArrayOf(3, 1, 30, 50))

        // Requiring "80%" to be absent keeps the wait from passing while the old amount still
        // shows beside some other "30%" text.
        await { screen().takeIf { "30%" in it && "80%" !in it } }
    }
}
