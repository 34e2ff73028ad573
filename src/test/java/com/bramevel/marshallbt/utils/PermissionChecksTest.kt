/*
 * Grants permissions step by step on the shadowed application and checks that
 * hasRequiredPermissions turns true only once all three Bluetooth permissions are held.
 */
package com.bramevel.marshallbt.utils

import android.Manifest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Permissions: from Android 12 on, the three Bluetooth permissions decide, location does not. */
@RunWith(RobolectricTestRunner::class)
class PermissionChecksTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bluetoothPermissionsAloneDecideOnAndroid12AndUp() {
        // Grants accumulate across the calls below; fine location alone is not enough.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertFalse(PermissionChecks.hasRequiredPermissions(app))

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        assertFalse(PermissionChecks.hasRequiredPermissions(app))

        // With scan and connect already granted, advertise is the last one needed.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE)
        assertTrue(PermissionChecks.hasRequiredPermissions(app))
    }
}
