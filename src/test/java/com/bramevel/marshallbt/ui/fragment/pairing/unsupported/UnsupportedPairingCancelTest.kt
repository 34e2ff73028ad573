package com.bramevel.marshallbt.ui.fragment.pairing.unsupported

import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.ui.fragment.device.add.AddNewDeviceFragment
import com.bramevel.marshallbt.ui.fragment.scan.ScanDeviceFoundFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.gatt.StandInDevices
import standin.servers.ObjectStoreServer

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class UnsupportedPairingCancelTest {

    /** Issue 24: a Jett that the app does not support yet, added from the scan list, gets the unsupported pairing screen; its Cancel goes where the most recent device says (none here). */
    @Test
    fun cancellingTheUnsupportedPairingGoesBackToAddingADevice() {
        // images come from the local image host
        ObjectStoreServer.imageHost()
        val application = RuntimeEnvironment.getApplication() as BluetoothApplication
        // no device of an earlier session: the start shows the add-device screen
        AppPreferences(application).setOnboardingPending(false)
        Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        StandInDevices.putInRange(application, listOf(BLEDevice.Type.JETT_RAW))
        val host = StartTest.startProgram()

        val add = await { host.childFragmentManager.primaryNavigationFragment as? AddNewDeviceFragment }
        // the scan starts both scanners once the device service is ready
        await { application.deviceService.readyStream.blockingFirst().takeIf { it } }
        add.requireView().findViewById<Button>(R.id.button_add_device).performClick()
        val list = await { (host.childFragmentManager.primaryNavigationFragment as? ScanDeviceFoundFragment)?.view?.findViewById<RecyclerView>(R.id.device_list) }
        await { list.getChildAt(0)?.findViewById<Button>(R.id.connect_button) }.performClick()

        // the Jett is not paired: the app shows how to pair it, and Cancel drops it
        val screen = await { host.childFragmentManager.primaryNavigationFragment as? UnsupportedDevicePairingFragment }
        screen.requireView().findViewById<View>(R.id.pairing_cancel).performClick()
        // with the Jett cleaned up, no recent device is left: the program goes back to adding a device
        await { host.navController.currentDestination?.id?.takeIf { it == R.id.quick_start_fragment } }
    }
}
