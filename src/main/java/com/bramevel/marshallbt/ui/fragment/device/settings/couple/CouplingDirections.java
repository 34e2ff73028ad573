package com.bramevel.marshallbt.ui.fragment.device.settings.couple;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * Static entry points for coupling navigation. Every method forwards to the matching
 * AppNavDirections call, so the destination and its arguments are decided there, not here.
 */
public class CouplingDirections {
    /**
     * Private so the class is only used through its static methods.
     */
    private CouplingDirections() {
        // empty
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toCouplingOverview() {
        return AppNavDirections.toCouplingOverview();
    }

    @NonNull
    public static NavDirections toCouplingHome() {
        return AppNavDirections.toCouplingHome();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toDeviceCoupling(@NonNull String deviceId) {
        return AppNavDirections.toDeviceCoupling(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections toCouplingModeSelect() {
        return AppNavDirections.toCouplingModeSelect();
    }

    @NonNull
    public static NavDirections toCouplingDone() {
        return AppNavDirections.toCouplingDone();
    }

    @NonNull
    public static NavDirections toCouplingInProgress() {
        return AppNavDirections.toCouplingInProgress();
    }

    @NonNull
    public static NavDirections toCouplingHeadsUp() {
        return AppNavDirections.toCouplingHeadsUp();
    }

    @NonNull
    public static NavDirections toCouplingFailed() {
        return AppNavDirections.toCouplingFailed();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.toMissingPermission(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections toMissingPermissionHelp(
            @NonNull MissingPermissionType missingPermissionType
    ) {
        return AppNavDirections.toMissingPermissionHelp(missingPermissionType);
    }

    @NonNull
    public static NavDirections toCouplingSuccess() {
        return AppNavDirections.toCouplingSuccess();
    }
}
