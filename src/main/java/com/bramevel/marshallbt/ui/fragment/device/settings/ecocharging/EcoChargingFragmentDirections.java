/*
 * Offers static shortcuts that produce navigation targets for the eco charging screen. Each method
 * forwards to a static factory on AppNavDirections and returns its result unchanged, with no logic
 * or state of its own.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

@SuppressWarnings("unused")
public class EcoChargingFragmentDirections {
    /**
     * Private constructor: the class only groups static methods and is never instantiated.
     */
    private EcoChargingFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionToBack() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToPairing() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToRetry() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static NavDirections actionToClose() {
        return AppNavDirections.toPermissionsDone();
    }

    @NonNull
    public static NavDirections actionToHome() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static NavDirections actionToSettings() {
        return AppNavDirections.toSettings();
    }

    /**
     * Returns the result of homescreenDirections, typed only as NavDirections.
     */
    @NonNull
    public static NavDirections builderForActions() {
        return AppNavDirections.homescreenDirections();
    }

    /**
     * The device id is forwarded untouched, and the result keeps AppNavDirections'
     * DeviceConnectingDirections type rather than plain NavDirections.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDevice(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static NavDirections builderForDeviceArgs() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToPermission(@NonNull MissingPermissionType permissionType) {
        return AppNavDirections.missingLocationPermissionDirections(permissionType);
    }

    /**
     * Takes the same permission type input as actionToPermission but returns the ClearStack
     * variant of the permission directions type.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionSettings(@NonNull MissingPermissionType permissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
    }

}
