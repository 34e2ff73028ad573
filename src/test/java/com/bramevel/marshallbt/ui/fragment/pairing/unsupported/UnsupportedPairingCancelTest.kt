package com.bramevel.marshallbt.ui.fragment.pairing.unsupported

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.ui.fragment.device.add.AddNewDeviceFragment
import com.bramevel.marshallbt.ui.fragment.pairing.unsupported.dialog.ConfirmationDialog
import com.bramevel.marshallbt.ui.fragment.scan.ScanDeviceFoundFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.gatt.StandInDevice
import standin.gatt.StandInDevices
import standin.servers.ObjectStoreServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class UnsupportedPairingCancelTest {

    /** A Jett that the app does not support yet, added from the scan list, gets the unsupported pairing screen; its Cancel goes where the most recent device says (none here), and back returns to it. */
    @Test
    fun cancellingTheUnsupportedPairingGoesBackToAddingADevice() {
        val (host, screen) = openUnsupportedPairing()
        screen.requireView().findViewById<View>(R.id.pairing_cancel).performClick()
        // with the Jett cleaned up, no recent device is left: the program goes back to adding a device
        await { host.navController.currentDestination?.id?.takeIf { it == R.id.quick_start_fragment } }
        // back shows the unsupported pairing screen again: the spent cancel is not taken a second time
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        assertEquals(R.id.unsupportedPairingFragment, host.navController.currentDestination?.id)
    }

    /** A Jett known by its legacy name, bonded on the unsupported pairing screen, gets the confirmation sheet; its Cancel drops the Jett and, no recent device being left, goes back to adding a device. */
    @Test
    fun cancellingTheConfirmationOfALegacyJettGoesBackToAddingADevice() {
        val (host, sheet) = openConfirmation()
        sheet.requireView().findViewById<View>(R.id.cancel_button).performClick()
        await { host.navController.currentDestination?.id?.takeIf { it == R.id.quick_start_fragment } }
    }

    companion object {
        /** The running program, no device of an earlier session, a Jett in range (advertising only [legacyName] if given), added from the scan list: not paired, it gets the unsupported pairing screen. */
        fun openUnsupportedPairing(legacyName: String? = null): Triple<NavHostFragment, UnsupportedDevicePairingFragment, StandInDevice> {
            // images come from the local image host
            ObjectStoreServer.imageHost()
            val application = RuntimeEnvironment.getApplication() as BluetoothApplication
            // no device of an earlier session: the start shows the add-device screen
            AppPreferences(application).setOnboardingPending(false)
            Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            val jett = StandInDevices.putInRange(application, listOf(BLEDevice.Type.JETT_RAW), legacyName = legacyName).single()
            val host = StartTest.startProgram()

            val add = await { host.childFragmentManager.primaryNavigationFragment as? AddNewDeviceFragment }
            // the scan starts both scanners once the device service is ready
            await { application.deviceService.readyStream.blockingFirst().takeIf { it } }
            add.requireView().findViewById<Button>(R.id.button_add_device).performClick()
            val list = await { (host.childFragmentManager.primaryNavigationFragment as? ScanDeviceFoundFragment)?.view?.findViewById<RecyclerView>(R.id.device_list) }
            await { list.getChildAt(0)?.findViewById<Button>(R.id.connect_button) }.performClick()
            return Triple(host, await { host.childFragmentManager.primaryNavigationFragment as? UnsupportedDevicePairingFragment }, jett)
        }

        /** The unsupported pairing of a Jett that advertises only its legacy name; the system then bonds it (under that name): the confirmation sheet. */
        fun openConfirmation(): Triple<NavHostFragment, ConfirmationDialog, StandInDevice> {
            val (host, _, jett) = openUnsupportedPairing("LE-MINOR III")
            val bonded = Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, jett.bluetoothDevice)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
            // the screen hears bonds once it listens for them
            val sheet = await {
                host.childFragmentManager.fragments.firstNotNullOfOrNull { it as? ConfirmationDialog }
                    ?: null.also { RuntimeEnvironment.getApplication().sendBroadcast(bonded) }
            }
            return Triple(host, sheet, jett)
        }
    }
}
