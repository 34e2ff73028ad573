/*
 * Offers the same static navigation factories as SetupNavDirections, method for method, and each
 * delegates to the same AppNavDirections method. It holds no state, so any caller can use it
 * without an instance. The two classes are separate, so changing a mapping in one leaves the other
 * as it is.
 */
package com.bramevel.marshallbt.ui.fragment.setup;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class SetupNavDirectionsCopy {

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toDisclaimer() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections toHome() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections toBack() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toDeviceSetup(@NonNull String deviceId) {
        // deviceId is handed on unchanged to the device-connecting directions.
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections toDeviceMenu() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections toSetupComplete() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections toPermissions() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections toSkip() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(@NonNull MissingPermissionType permission) {
        return AppNavDirections.missingLocationPermissionDirections(permission);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionRationale(@NonNull MissingPermissionType permission) {
        // Uses the same permission type as toMissingPermission but returns the ClearStack
        // directions variant.
        return AppNavDirections.missingLocationPermissionClearStackDirections(permission);
    }

    @NonNull
    public static NavDirections toNext() {
        return AppNavDirections.toPermissionsDone();
    }

    /**
     * Private constructor; only the static methods are meant to be used.
     */
    private SetupNavDirectionsCopy() {
    }
}
