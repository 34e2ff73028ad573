/*
 * Checks whether the GPS location provider is on, and builds intents that open the system
 * Bluetooth, general and location-source settings screens.
 */
package com.bramevel.marshallbt.utils

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object SettingsIntents {
    fun isGpsEnabled(context: Context): Boolean {
        return isGpsProviderEnabled(context)
    }

    private fun isGpsProviderEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // Only the GPS provider is checked, so when location comes from the network provider alone
        // this reports false.
        val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return gpsEnabled
    }

    fun getBluetoothSettingsIntent(): Intent {
        // FLAG_ACTIVITY_NEW_TASK lets these intents be started from a non-activity context such as
        // the application context.
        return Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS)
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
    }

    fun getSettingsIntent(): Intent {
        return Intent(android.provider.Settings.ACTION_SETTINGS)
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
    }

    fun getLocationSourceSettingsIntent(): Intent {
        return Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
    }
}
