package com.bramevel.marshallbt.ui.fragment.pairing.auto

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.databinding.PairingBinding
import com.bramevel.marshallbt.ui.customviews.NumberedTextView
import com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingRemoteFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The auto-pairing screen (graph destination pairingFragment) with a stand-in speaker, in the running program. */
@RunWith(RobolectricTestRunner::class)
class PairingFragmentTest {

    /**
     * Reads the description text inside a NumberedTextView, so that the step checks compare plain
     * strings.
     */
    private fun NumberedTextView.paragraph() = findViewById<TextView>(R.id.numbered_text_description).text.toString()

    /** The running program, a stand-in of this type connected, the pairing screen opened for it. */
    private fun openPairing(type: BLEDevice.Type): Triple<NavHostFragment, PairingFragment, String> {
        val host = StartTest.startProgram()
        val application = RuntimeEnvironment.getApplication() as BluetoothApplication
        // connectStandIn returns a pair; the address of its first element is the navigation
        // argument and, later, the expected deviceId.
        val address = InjectedBluetoothApplication.connectStandIn(application, application.deviceService, type).first.address
        // The arguments go through the generated args builder, so the bundle keys are the ones the
        // pairing screen reads.
        host.navController.navigate(R.id.pairingFragment, PairingFragmentArgs.PairingFragmentArgsBuilder(address, false, type.name).build().toBundle())
        return Triple(host, InjectedBluetoothApplication.await { host.childFragmentManager.primaryNavigationFragment as? PairingFragment }, address)
    }

    // the steps for the device, then the bond: the done screen, and its continue button hands the device on to connecting
    @Test
    @Config(application = BluetoothApplication::class)
    fun thePairedDeviceIsHandedOnToTheConnectingScreen() {
        val (host, fragment, address) = openPairing(BLEDevice.Type.SAXON)
        val binding = DataBindingUtil.getBinding<PairingBinding>(fragment.requireView())!!
        assertEquals("Saxon auto pairing", binding.enablePairingStep1Description.paragraph())
        assertEquals("Saxon auto pairing.", binding.enablePairingStep3Description.paragraph())
        assertEquals("Emberton 3 auto pairing.", binding.enablePairingStep4Description.paragraph())
        // Before any bond the continue button is hidden; it must appear only once pairing
        // succeeds.
        assertEquals(View.GONE, binding.pairingContinueButton.visibility)

        // the system tells of the bond once the screen listens for it
        val bonded = Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address))
            .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
        // The broadcast is sent inside the wait, on every try, because the screen hears bonds only
        // once it has started listening; a single earlier broadcast could be missed.
        InjectedBluetoothApplication.await {
            RuntimeEnvironment.getApplication().sendBroadcast(bonded)
            Unit.takeIf { binding.pairingContinueButton.visibility == View.VISIBLE }
        }
        assertEquals("PAIRING SUCCESSFUL", binding.pairingTitleSmall.text.toString())
        // On success the step texts give way to the success title.
        assertEquals(View.GONE, binding.enablePairingStep1Description.visibility)

        binding.pairingContinueButton.performClick()
        // Waits for the back stack entry rather than the fragment, so that the destination's
        // arguments can be read.
        val connecting = InjectedBluetoothApplication.await { host.navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.nav_connecting_to_device } }
        assertEquals(address, connecting.arguments?.getString("deviceId"))
    }

    // a device with simple pairing: its steps as pages (a remote image first), the step button pages on, then opens the system's Bluetooth settings
    @Test
    @Config(application = BluetoothApplication::class)
    fun simplePairingPagesThroughTheStepsToTheBluetoothSettings() {
        val (_, fragment, _) = openPairing(BLEDevice.Type.WATTS)
        val binding = DataBindingUtil.getBinding<PairingBinding>(fragment.requireView())!!
        assertEquals(View.GONE, binding.enablePairingStep1Description.visibility)
        assertEquals(2, binding.pairingPager.adapter?.itemCount)
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f0"
        // is the first page when the item ids equal the positions.
        val first = InjectedBluetoothApplication.await { fragment.childFragmentManager.findFragmentByTag("f0") as? SimplePairingRemoteFragment }
        assertEquals(fragment.getString(R.string.simple_pairing_plant_title), first.requireView().findViewById<TextView>(R.id.step_title).text)

        // The first click only moves to page 1; the second, made on the last page, starts the
        // settings activity instead of paging on.
        binding.stepButton.performClick()
        InjectedBluetoothApplication.await { Unit.takeIf { binding.pairingPager.currentItem == 1 } }
        binding.stepButton.performClick()
        // Idles the main looper so the click's startActivity has run before nextStartedActivity is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(fragment.requireActivity()).nextStartedActivity.action)
    }
}
