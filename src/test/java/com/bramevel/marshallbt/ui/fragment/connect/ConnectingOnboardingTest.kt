package com.bramevel.marshallbt.ui.fragment.connect

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.provider.Settings
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.preferences.AppPreferences
import app.device.DeviceManager as AppDeviceManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingViewModel
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceState
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.PairingInstructions
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonSettingsFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter.MButtonSettingsItem.MButtonActionType
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.ui.fragment.onboarding.AllFinishedFragment
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment
import com.bramevel.marshallbt.ui.fragment.onboarding.nina.NinaOnboardingContainerFragment
import com.bramevel.marshallbt.ui.onboarding.ozzy.OnboardingOzzyEQFragment
import com.bramevel.marshallbt.ui.onboarding.ozzy.OzzyOnboardingContainerFragment
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.gatt.StandInDevices
import standin.servers.ObjectStoreServer
import standin.ta.TaStandInDevice

/** The connecting screen of the program as it starts, its onboarding of a new device and its search timeout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class ConnectingOnboardingTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun firstRunDone() {
        ObjectStoreServer.imageHost()
        ObjectStoreServer.s3()
        // The TA SDK keeps its protocol process-wide: each test starts from a new one.
        ProtocolFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppPreferences(app).setOnboardingPending(false)
        // with animations off, as on a test device
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    /** A device of an earlier session that was never onboarded: stored, its Android 14 warning seen. */
    private fun stored(address: String, bonded: Boolean = true) {
        if (bonded) shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)).setBondState(BluetoothDevice.BOND_BONDED)
        AppPreferences(app).apply { setCachedDeviceId(address); setA14DialogSeen(address) }
    }

    /** As await, with the main looper's clock kept to real time: the stand-ins and the database answer on their own threads. */
    private fun <T> awaitInRealTime(seconds: Int = 40, value: () -> T?): T {
        repeat(seconds * 20) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun NavHostFragment.shown(): Fragment? = childFragmentManager.primaryNavigationFragment

    /** The container's pager turned to its last page, and that page's continue button. */
    private fun lastPageContinue(container: BaseOnboardingFragment): View {
        val pager = container.requireView().findViewById<ViewPager2>(R.id.onboarding_pager)
        pager.currentItem = container.pageCount - 1
        val page = await { container.childFragmentManager.findFragmentByTag("f${container.pageCount - 1}")?.view }
        return await { page.findViewById<View>(R.id.continue_button).takeIf { it.isShown } }
    }

    @Test
    fun aNinaGoesFromConnectingThroughItsOnboardingToTheHomeScreen() {
        val standIn = StandInDevices.putInRange(app, listOf(BLEDevice.Type.NINA)).single()
        stored(standIn.address)
        val host = StartTest.startProgram()

        val container = awaitInRealTime { host.shown() as? NinaOnboardingContainerFragment }
        assertEquals(4, container.pageCount)
        assertTrue(AppPreferences(app).hasOnboardingCache(standIn.address))
        lastPageContinue(container).performClick()

        awaitInRealTime { host.shown() as? HomeScreenFragment }
    }

    @Test
    fun anOzzyGoesThroughItsOnboardingAndTheMButtonSettingsToTheHomeScreen() {
        // Bluetooth on, as the app hears it (the TA stand-in turns the adapter on silently)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        val ozzy = TaStandInDevice(name = "Ozzy", address = "9C:0D:AC:00:10:16", typeCode = 16).apply { putInRange() }
        stored(ozzy.address)
        val host = StartTest.startProgram()

        val container = awaitInRealTime { host.shown() as? OzzyOnboardingContainerFragment }
        // the EQ page, the last, goes on to the M-button settings opened from onboarding
        val next = lastPageContinue(container)
        assertTrue(container.childFragmentManager.findFragmentByTag("f2") is OnboardingOzzyEQFragment)
        next.performClick()
        val settings = awaitInRealTime { host.shown() as? MButtonSettingsFragment }
        // the user picks what the M button does; the screen then offers to go on
        val equalizer = ViewModelProvider(settings)[MButtonViewModel.Body::class.java].items.indexOfFirst { it.type == MButtonActionType.EQUALIZER }
        val list = settings.requireView().findViewById<RecyclerView>(R.id.m_button_settings_list)
        awaitInRealTime { list.findViewHolderForAdapterPosition(equalizer)?.itemView }.findViewById<View>(R.id.button_settings_item_container).performClick()
        awaitInRealTime { settings.view?.findViewById<View>(R.id.m_button_next_button)?.takeIf { it.isShown } }.performClick()

        val finished = awaitInRealTime { host.shown() as? AllFinishedFragment }
        finished.requireView().findViewById<View>(R.id.all_finished_button).performClick()
        awaitInRealTime { host.shown() as? HomeScreenFragment }
        assertEquals(MButtonActionType.EQUALIZER, awaitInRealTime { AppDeviceManager(app).findDevice(ozzy.address)?.stateController?.status?.observeMButtonAction()?.blockingFirst() })
    }

    @Test
    fun aSearchThatTimesOutBringsTheGattWarning() {
        // a device that is found but does not answer the app's connection: the screen goes on searching
        val standIn = StandInDevices.putInRange(app, listOf(BLEDevice.Type.NINA)).single()
        shadowOf(standIn.bluetoothDevice).setGattConnectionInterceptor { }
        stored(standIn.address)
        val host = StartTest.startProgram()
        val connecting = awaitInRealTime { host.shown() as? DeviceConnectingFragment }
        val viewModel = ViewModelProvider(connecting)[DeviceConnectingViewModel::class.java]

        awaitInRealTime { viewModel.uiState.value as? DeviceState.Available }
        // the search lasts 20 s, the GATT auth timer 4 s more
        repeat(150) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(PairingInstructions.Unspecified, viewModel.gattAuthState.value)
        val warning = awaitInRealTime { viewModel.gattAuthState.value as? PairingInstructions.PairingModeNeeded }
        assertTrue(warning.descriptionList.isNotEmpty())
        // the warning dialog is on screen, its button to confirm
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val texts = await { root(dialog.window!!.decorView)?.semanticsOwner?.unmergedRootSemanticsNode?.let { texts(it) }?.takeIf { it.isNotEmpty() } }
        assertTrue(texts.toString(), texts.any { it.equals(app.getString(R.string.pairing_done_button), ignoreCase = true) })
    }
}
