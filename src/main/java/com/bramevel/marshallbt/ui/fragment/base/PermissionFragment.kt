/*
 * Runs a permission flow for fragments that need Bluetooth. requestPermissions checks whether the
 * required permissions are already held; if not, it launches a system request for the Bluetooth
 * set on Android 12 and later, or the location set below that. The launcher's callback re-checks
 * through PermissionChecks and then either reports a missing permission type to the subclass or
 * goes on to the location-service check. That check ends in one of onLocationEnabled or
 * onLocationDisabled, which subclasses implement.
 */
package com.bramevel.marshallbt.ui.fragment.base

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import com.bramevel.marshallbt.model.MissingPermissionType
import com.bramevel.marshallbt.utils.PermissionChecks
import timber.log.Timber

/**
 * Base fragment for handling location and bluetooth permissions
 * Location services are checked only when [PermissionChecks.isAtLeastAndroid12] is false
 */
abstract class PermissionFragment : ToolbarFragment() {

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created. The callback branches on the same version test as requestPermissions,
     * so each result goes to the handler for the set that was requested.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            when {
                PermissionChecks.isAtLeastAndroid12() -> handleBluetoothPermissions(it)
                else -> handleLocationPermissions(it)
            }
        }

    abstract fun onLocationEnabled()
    abstract fun onLocationDisabled()
    abstract fun onPermissionMissing(permissionType: MissingPermissionType)

    /**
     * Requests the missing permissions, or checks the location services if they are granted
     */
    fun requestPermissions() {
        // When the permissions are already held, no dialog is shown and control goes straight to
        // the location-service check.
        if (PermissionChecks.hasRequiredPermissions(requireContext())) {
            proceedIfLocationEnabled()
        } else {
            if (PermissionChecks.isAtLeastAndroid12()) {
                requestBluetoothPermissions()
            } else {
                requestLocationPermissions()
            }
        }
    }

    /**
     * Returns true on Android 12 and later, so onLocationEnabled follows there. Below that, API 28
     * and up read isLocationEnabled and older versions fall back to the GPS provider state.
     */
    private fun isLocationServiceEnabled() =
        if (PermissionChecks.isAtLeastAndroid12()) {
            true
        } else {
            // A detached fragment gives a null context here, and the non-null cast then throws.
            val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationManager.isLocationEnabled
            } else {
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
        }

    private fun proceedIfLocationEnabled() {
        if (isLocationServiceEnabled()) {
            onLocationEnabled()
        } else {
            onLocationDisabled()
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun requestBluetoothPermissions() {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        )
    }

    private fun requestLocationPermissions() {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        )
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun handleBluetoothPermissions(permissions: Map<String, Boolean>) {
        // Entries missing from the result map print as null.
        Timber.d(
            "BLUETOOTH_SCAN ${permissions[Manifest.permission.BLUETOOTH_SCAN]}"
                    + " BLUETOOTH_ADVERTISE ${permissions[Manifest.permission.BLUETOOTH_ADVERTISE]}"
                    + " BLUETOOTH_CONNECT ${permissions[Manifest.permission.BLUETOOTH_CONNECT]}"
        )

        val context = requireContext()
        // Decides from the current grant state through PermissionChecks, not from the callback
        // map, which is only logged.
        if (PermissionChecks.hasBluetoothPermissions(context)) {
            proceedIfLocationEnabled()
        } else {
            onPermissionMissing(MissingPermissionType.BLUETOOTH)
        }
    }

    private fun handleLocationPermissions(permissions: Map<String, Boolean>) {
        Timber.d(
            "ACCESS_COARSE_LOCATION ${permissions[Manifest.permission.ACCESS_COARSE_LOCATION]}"
                    + "  ACCESS_FINE_LOCATION ${permissions[Manifest.permission.ACCESS_FINE_LOCATION]}"
        )

        val context = requireContext()
        if (PermissionChecks.hasLocationPermission(context)) {
            proceedIfLocationEnabled()
        } else {
            onPermissionMissing(MissingPermissionType.LOCATION)
        }
    }
}
