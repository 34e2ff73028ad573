/*
 * Reports whether there is an active network that is connected or connecting. The instance uses
 * one ConnectivityManager taken at construction and also registers and unregisters default-network
 * callbacks on it, while the companion call fetches a manager on each use.
 */
package com.bramevel.marshallbt.utils

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class NetworkMonitor(
    context: Context,
) {
    private val connectivityManager =
        context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun isConnected(): Boolean {
        return isManagerConnected(connectivityManager)
    }

    fun registerDefaultCallback(callback: ConnectivityManager.NetworkCallback?) {
        // A null callback throws NullPointerException here because of the non-null assertion.
        connectivityManager.registerDefaultNetworkCallback(callback!!)
    }

    fun unregisterCallback(callback: ConnectivityManager.NetworkCallback?) {
        connectivityManager.unregisterNetworkCallback(callback!!)
    }

    companion object {
        private fun isManagerConnected(manager: ConnectivityManager?): Boolean {
            // Returns false when the manager or its active network info is null.
            return manager?.activeNetworkInfo?.isConnectedOrConnecting == true
        }

        fun isConnected(context: Context): Boolean {
            val connectivityManager =
                context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            return isManagerConnected(connectivityManager)
        }
    }
}
