package com.bramevel.marshallbt.ui.fragment.ota.force

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.device.about.awaitRuns
import com.bramevel.marshallbt.ui.fragment.device.about.storeFirmware
import com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedPairingCancelTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import standin.RfcommSockets
import standin.gaia.GaiaUpgradePeer

/** The forced update of a Jett known by its legacy name, confirmed on the confirmation sheet, while the network comes and goes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class, shadows = [RfcommSockets::class])
class JettForceOtaNetworkTest {

    @Test
    fun aNetworkLostOnTheForcedUpdateShowsTheErrorAndTryingAgainUpdatesTheJett() {
        storeFirmware("Jett", "jett.bin", critical = true)
        val (host, sheet, jett) = UnsupportedPairingCancelTest.openConfirmation()
        val peer = GaiaUpgradePeer.serve(jett.bluetoothDevice, "1.0.0")
        sheet.requireView().findViewById<View>(R.id.confirm_dialog_confirm_button).performClick()
        await { host.childFragmentManager.primaryNavigationFragment as? JettForceOtaFragment }

        // the network is lost while the update screen is open: the error screen tells of the network
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(manager)
        val network = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        connectivity.networkCallbacks.toList().forEach { it.onLost(ShadowNetwork.newInstance(1)) }
        val error = await { host.childFragmentManager.primaryNavigationFragment as? JettForceOTAError }
        assertEquals(View.VISIBLE, error.requireView().findViewById<View>(R.id.error_description_1).visibility)

        // the network is back: Try again returns to the update, whose Force ota updates the Jett
        connectivity.setActiveNetworkInfo(network)
        error.requireView().findViewById<View>(R.id.try_again_button).performClick()
        val update = await { host.childFragmentManager.primaryNavigationFragment as? JettForceOtaFragment }
        update.requireView().findViewById<View>(R.id.force_ota_button).performClick()
        awaitRuns(peer, "2.0.0")
    }
}
