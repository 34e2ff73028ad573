package com.bramevel.marshallbt.ui.fragment.device.about

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenUiState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J21 device info: the about screen lists the connected stand-in's name, serial number and firmware version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class OtaUpdateViewModelTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opened from the home screen's about row, it shows them and stays open (it used to close at once: the speaker had no audio link). */
    @Test
    fun listsTheDevicesNameSerialAndFirmware() {
        val (host, speaker) = StartTest.startWithStoredDevice(BLEDevice.Type.EMBERTON_II)
        val home = await { host.childFragmentManager.primaryNavigationFragment as? HomeScreenFragment }
        await { ViewModelProvider(home)[HomeScreenViewModel::class.java].stateView.value as? HomeScreenUiState.Connected }
        val aboutLabel = home.getString(R.string.common_text_aboutDevice).uppercase()
        await { root(home.requireView())?.semanticsOwner?.unmergedRootSemanticsNode?.let { node -> clickable(node) { aboutLabel in texts(it) } } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val about = await { host.childFragmentManager.primaryNavigationFragment as? AboutDeviceFragment }
        val shown = await { texts(about.requireView()).takeIf { "1.2.3" in it } }
        assertTrue(shown.toString(), speaker.name in shown && "SN-" + speaker.address.replace(":", "") in shown)
        // The last row opens the dialog that forgets the device.
        assertEquals(about.getString(R.string.about_device_forget_device_title), shown.last())
        // a few seconds later, as the user sees it: still on the about screen
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(about, host.childFragmentManager.primaryNavigationFragment)
    }
}
