package com.bramevel.marshallbt.model.device.state

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.provider.Settings
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.preferences.AppPreferences
import battery.SingleBattery
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.ui.fragment.device.add.AddNewDeviceFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.scan.ScanDeviceFoundFragment
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ta.TaStandInDevice

/**
 * Over TA: the TA state controller's connect-time queries, through the program from its scan list. The TA
 * stack keeps process-wide state, so each test class runs one connection (the light: [DeviceStateControllerLightTest]).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class DeviceStateControllerTest {

    /** Headphones of the TA family (the one family with a battery): the level they hold when connected is on the home screen. */
    @Test
    fun theBatteryLevelReadAtConnectIsShownOnTheHomeScreen() {
        val headphones = TaStandInDevice(name = "Ozzy", address = "9C:0D:AC:00:20:01", typeCode = 16).apply { battery = 42 }
        val (home, device) = connectFromScanList(headphones)

        assertEquals(42, await { (device.stateController.status.observeBattery().test().values().lastOrNull() as? SingleBattery)?.level })
        await { texts(root(home.requireView())!!.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { it.contains("42") } }
    }

    companion object {
        // The TA SDK keeps its protocol (and the adapter it scans with) process-wide: a test starts from a new one.
        fun newTaSdk() {
            ProtocolFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }

        /** The program started with the device in range (bonded), the device added from the scan list ([beforeConnect] runs before its connect button is pressed): its home screen. */
        fun connectFromScanList(standIn: TaStandInDevice, beforeConnect: () -> Unit = {}): Pair<HomeScreenFragment, BaseDevice> {
            newTaSdk()
            val application = RuntimeEnvironment.getApplication() as BluetoothApplication
            // no device of an earlier session: the start shows the add-device screen
            AppPreferences(application).setOnboardingPending(false)
            // with animations off, as on a test device: the screens' loading indicators would ask for frames forever
            Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            standIn.putInRange()
            // the adapter the stand-in turned on says so, as a phone's does
            application.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
            val remote = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(standIn.address)
            shadowOf(remote).setBondState(BluetoothDevice.BOND_BONDED)
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(remote))
            val host = StartTest.startProgram()

            val add = await { host.childFragmentManager.primaryNavigationFragment as? AddNewDeviceFragment }
            // the scan starts both scanners once the device service is ready
            await { application.deviceService.readyStream.blockingFirst().takeIf { it } }
            add.requireView().findViewById<Button>(R.id.button_add_device).performClick()
            val list = await { (host.childFragmentManager.primaryNavigationFragment as? ScanDeviceFoundFragment)?.view?.findViewById<RecyclerView>(R.id.device_list) }
            // a TA device is listed under its address until it is connected
            val row = await {
                (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.device_name)?.text?.toString() == standIn.address }
            }
            // the app knows a TA device by the address its advertisement carries: its Android 14 warning was seen, it is onboarded
            val device = application.deviceService.devices.single { it.name == standIn.address }
            AppPreferences(application).apply {
                setA14DialogSeen(device.deviceInfo.id)
                markOnboardingCache(device.deviceInfo.id)
            }
            beforeConnect()
            row.findViewById<Button>(R.id.connect_button).performClick()

            val home = await { host.childFragmentManager.primaryNavigationFragment as? HomeScreenFragment }
            return home to device
        }
    }
}
