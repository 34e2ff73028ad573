/*
 * Maps each pairing-screen action to a NavDirections value built by AppNavDirections. The class
 * holds no state and cannot be instantiated. Three actions take arguments: the device id for
 * actionToDevicePairing and a MissingPermissionType for the two permission actions. These are
 * passed through unchanged. When tracing where an action leads, follow the AppNavDirections
 * factory it calls rather than the action's name.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * PairingFragmentDirections class allows to parse and store navigation actions of the
 * pairing fragment.
 *
 *
 */
public class PairingFragmentDirections {
    /**
     * Private so the class serves only as a holder for static action methods.
     */
    private PairingFragmentDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToAutoPairing() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionToHome() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDevicePairing(
            @NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToPermissions() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToSuccess() {
        // The target is whatever AppNavDirections.toSettings() builds, whatever the action name
        // suggests.
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToFailure() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToRetry() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToBack() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToMissingPermission(
            @NonNull MissingPermissionType missingPermissionType
    ) {

        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToMissingPermissionDetail(
            @NonNull MissingPermissionType missingPermissionType
    ) {

        // Takes the same permission type as actionToMissingPermission but passes it to a different
        // factory, which returns a separate direction type.
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections actionToFinish() {
        return AppNavDirections.toPermissionsDone();
    }
}
