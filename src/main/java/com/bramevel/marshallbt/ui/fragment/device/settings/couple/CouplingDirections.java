/*
 * Gathers static navigation shortcuts for the coupling screens. Each one returns whatever the
 * matching AppNavDirections factory or action yields, so callers never reach into AppNavDirections
 * directly. The class keeps no state and cannot be instantiated, and every method is a single
 * delegation with no checks of its own. Methods that take a device id or a MissingPermissionType
 * pass it straight through, so any validation of those values happens inside AppNavDirections.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class CouplingDirections {
    /**
     * Private so the class serves only as a holder of static methods.
     */
    private CouplingDirections() {
        // empty
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toCouplingOverview() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections toCouplingHome() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toDeviceCoupling(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections toCouplingModeSelect() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections toCouplingDone() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections toCouplingInProgress() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections toCouplingHeadsUp() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections toCouplingFailed() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    /**
     * Takes the same argument as toMissingPermission, but builds it through the clear-stack
     * variant of the missing-permission directions.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections toMissingPermissionHelp(
            @NonNull MissingPermissionType missingPermissionType
    ) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections toCouplingSuccess() {
        return AppNavDirections.toPermissionsDone();
    }
}
