package com.bramevel.marshallbt.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

object PermissionChecks {

/**
 * This function performs check of necessary permissions depending on the Android version.
 *
 * - For SDK versions [Build.VERSION_CODES.S] and up, it checks Bluetooth permissions.
 *
 * - For SDK versions below [Build.VERSION_CODES.S], it checks the location permission.
 *
 * @param context The [Context] used to check permissions.
 * @return `true` if the necessary permissions are granted, `false` otherwise.
 */
fun hasRequiredPermissions(context: Context): Boolean =
    if (isAtLeastAndroid12()) {
        // On API 31 and up, only the three Bluetooth permissions decide the result, and all three
        // must be granted. Location is not consulted.
        hasBluetoothPermissions(context)
    } else {
        // Below API 31, fine location alone decides the result. The Bluetooth check is annotated
        // for API 31 and must not be reached on this branch.
        hasLocationPermission(context)
    }

/**
 * Function to check for Bluetooth permissions.
 * This is only called on devices using Android API 31 and up.
 *
 * @param context The [Context] containing the application's environment.
 * @return `true` if the BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE and BLUETOOTH_CONNECT permissions are granted, `false` otherwise.
 */
@JvmStatic
@RequiresApi(Build.VERSION_CODES.S)
fun hasBluetoothPermissions(context: Context): Boolean =
    ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.BLUETOOTH_SCAN
    ) ==
        PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_ADVERTISE
        ) == PackageManager.PERMISSION_GRANTED &&
        ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED


/**
 * Function to check for location permissions.
 *
 * @param context The [Context] containing the application's environment.
 * @return `true` if the ACCESS_FINE_LOCATION permission is granted, `false` otherwise.
 */
fun hasLocationPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

/**
 * Helper function to check whether OS version is Android 12 and up.
 */
@JvmStatic
fun isAtLeastAndroid12(): Boolean =
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
