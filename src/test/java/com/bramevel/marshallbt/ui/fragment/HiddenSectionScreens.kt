package com.bramevel.marshallbt.ui.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.ui.fragment.device.settings.app
import com.bramevel.marshallbt.ui.fragment.device.settings.current
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.detail.ABDetailFragment
import com.bramevel.marshallbt.ui.fragment.more.newsletter.StayUpdatedFragment
import com.bramevel.marshallbt.ui.fragment.onboarding.nina.NinaOnboardingContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gatt.StandInDevices
import standin.servers.NewsletterServer
import standin.servers.ObjectStoreServer

// Sections that the code hides by hiding their container, as the running program shows them: what the container hides is
// not on screen. One class a screen: each test class runs in a JVM of its own.

private fun View.descendants(): List<View> = listOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.descendants() }?.toList() ?: emptyList())

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class TouchControlsDetailSectionsTest {
    /** Button A's detail on earbuds without noise control, no custom action set: no noise-control boxes, no EQ names. */
    @Test
    fun aButtonsDetailShowsNoSectionOfAnActionNotChosen() {
        val host = StartTest.startProgram()
        // each earbud: play/pause, skip forward, skip back, and no custom action; touch lock off
        val (_, earbuds) = InjectedBluetoothApplication.connectStandIn(app, app.deviceService, BLEDevice.Type.SAMMY,
            BLECharacteristic.ACTION_BUTTON_CONFIGURATION to byteArrayOf(0, 0xC, 0xD, 0xE, 0, 1, 0xC, 0xD, 0xE, 0),
            BLECharacteristic.TOUCH_LOCK to byteArrayOf(0))
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        host.navController.navigate(R.id.device_management, bundleOf("deviceId" to earbuds.deviceInfo.id))
        await { host.current() as? TouchControlsFragment }
        val list = host.current()!!.requireView().findViewById<RecyclerView>(R.id.earbud_list)
        await { list.findViewHolderForAdapterPosition(0)?.itemView }.performClick()

        val detail = await { (host.current() as? ABDetailFragment)?.view }
        // the device has answered: its noise-control action (the first) is not offered
        await { detail.findViewById<RadioGroup>(R.id.equalizer_radio).getChildAt(0).takeIf { it.visibility == View.GONE } }
        assertEquals(emptyList<View>(), detail.descendants().filter { it is CheckBox && it.isShown })
        assertEquals(emptyList<View>(), listOf(R.id.eq_setting_name1, R.id.eq_setting_name2, R.id.eq_setting_name3)
            .map { detail.findViewById<View>(it) }.filter { it.isShown })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class NewsletterStatusTest {
    /** An address typed wrong brings its error; erased to a few letters, the error goes with its icon. */
    @Test
    fun theErrorGoesWhenTheAddressIsErased() {
        NewsletterServer.start()
        val host = StartTest.startProgram()
        host.navController.navigate(R.id.stayUpdatedFragment)
        val screen = await { (host.current() as? StayUpdatedFragment)?.view }
        val email = screen.findViewById<EditText>(R.id.edit_text_email)
        val status = listOf(R.id.status_icon, R.id.status_text).map { screen.findViewById<View>(it) }

        email.setText("fan@")
        await { status.takeIf { views -> views.all { it.isShown } } }
        email.setText("fa")
        await { screen.findViewById<View>(R.id.status_layout).takeIf { it.visibility == View.GONE } }
        assertEquals(emptyList<View>(), status.filter { it.isShown })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class OnboardingContinueTest {
    /** A new Nina's onboarding: its first page has no continue button (the last page has). */
    @Test
    fun theFirstPageHasNoContinueButton() {
        ObjectStoreServer.imageHost()
        ObjectStoreServer.s3()
        AppPreferences(app).setOnboardingPending(false)
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val nina = StandInDevices.putInRange(app, listOf(BLEDevice.Type.NINA)).single()
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(nina.address)).setBondState(BluetoothDevice.BOND_BONDED)
        AppPreferences(app).apply { setCachedDeviceId(nina.address); setA14DialogSeen(nina.address) }
        val host = StartTest.startProgram()

        // the clock kept to real time while the stand-in answers on its own threads
        val container = await { Thread.sleep(90); host.current() as? NinaOnboardingContainerFragment }
        val first = await { container.childFragmentManager.findFragmentByTag("f0")?.view }
        assertEquals(false, first.findViewById<View>(R.id.continue_button).isShown)
    }
}
