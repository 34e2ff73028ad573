/*
 * Provides static navigation actions, each returning whatever one AppNavDirections factory
 * produces. Where an action takes a deviceId or MissingPermissionType, it passes that value
 * through unchanged. The class holds no state and cannot be instantiated. Which factory an action
 * maps to is fixed only by the return statement inside it; for example, actionToEqualizer returns
 * homescreenDirections().
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.anc;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class AncButtonFragmentDirections {
    /**
     * The private constructor leaves only the static methods usable.
     */
    private AncButtonFragmentDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToAncButtonFlow() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionToDeviceList() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetail(@NonNull String deviceId) {
        // Passes deviceId on without checking it here; any null handling happens in
        // AppNavDirections.
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToEqualizer() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToSideSignal() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToDeviceSettings() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToHome() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToPairing() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToPermissionRequest(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionSettings(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections actionToBack() {
        return AppNavDirections.toPermissionsDone();
    }
}
