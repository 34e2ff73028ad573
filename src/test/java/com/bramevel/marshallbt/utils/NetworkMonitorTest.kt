/*
 * Sets the active network seen through the shadowed ConnectivityManager and checks
 * NetworkMonitor's verdict for three cases: a connecting network, a disconnected one, and none at
 * all. It uses both the instance form and the static form of isConnected.
 */
package com.bramevel.marshallbt.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Firmware update: the network check that sends the update to its no-network error. */
@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Installs a Wi-Fi NetworkInfo marked available, with subtype 0 and the given detailed and
     * coarse state. Each call replaces the previous active network.
     */
    private fun activeNetwork(detail: NetworkInfo.DetailedState, state: NetworkInfo.State) =
        shadowOf(manager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state),
        )

    @Test
    fun connectingCountsAsConnectedAndNoNetworkDoesNot() {
        activeNetwork(NetworkInfo.DetailedState.CONNECTING, NetworkInfo.State.CONNECTING)
        assertTrue(NetworkMonitor(context).isConnected())

        activeNetwork(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED)
        assertFalse(NetworkMonitor(context).isConnected())

        // A null active network must read as disconnected rather than fail.
        shadowOf(manager).setActiveNetworkInfo(null)
        assertFalse(NetworkMonitor.isConnected(context))
    }
}
