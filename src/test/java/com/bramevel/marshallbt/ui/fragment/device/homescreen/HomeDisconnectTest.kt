/*
 * Opens an EMBERTON_II home screen, drops the speaker's link and checks that navigation reaches
 * the connecting screen with its isDisconnect argument true.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.device.settings.open
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class HomeDisconnectTest {
    /** The speaker drops the link while its home screen is open: the program goes to connecting it, as a disconnect. */
    @Test
    fun aDisconnectGoesToTheConnectingScreenAsADisconnect() {
        val (host, speaker) = open<HomeScreenFragment>(BLEDevice.Type.EMBERTON_II, BLECharacteristic.VOLUME to byteArrayOf(10), R.id.nav_connection_overview)
        // Stays null until the connecting screen is reached, so the wait below keeps polling until
        // then.
        var disconnect: Boolean? = null
        // Added before the disconnect, so that navigation is not missed; null arguments leave the
        // flag null.
        host.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.nav_connecting_to_device) disconnect = arguments?.getBoolean("isDisconnect")
        }
        speaker.disconnect()
        // The wait ends once a flag is stored, and a false one then fails the assertion.
        assertTrue(await { disconnect })
    }
}
