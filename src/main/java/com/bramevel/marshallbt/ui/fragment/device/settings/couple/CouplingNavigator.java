/*
 * Static source of navigation targets for the coupling flow. Each method only forwards to an
 * AppNavDirections helper and returns its directions, never navigating itself. Callers pass the
 * result to their own navigation, as CouplingHeadsUpFragment does with openCouplingSuccess.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class CouplingNavigator {
    /**
     * Private constructor limits the class to its static methods.
     */
    private CouplingNavigator() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections openCouplingTypeSelection() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections openBackToSettings() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections openCouplingNotPossibleDialog(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections openCouplingSuccess() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections openCouplingRetry() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections openCouplingComplete() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections openCouplingHeadsUp() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections openCouplingHelp() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections openMissingPermission(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections openMissingPermissionSettings(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections openCouplingCancel() {
        return AppNavDirections.toPermissionsDone();
    }
}
