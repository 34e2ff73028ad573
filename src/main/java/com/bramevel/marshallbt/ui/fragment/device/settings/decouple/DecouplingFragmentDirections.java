/*
 * Offers static shortcuts that produce navigation targets for the decoupling screen. Every method
 * forwards to a static factory on AppNavDirections and returns its result unchanged, adding no
 * logic or state.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.decouple;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

@SuppressWarnings("unused")
public class DecouplingFragmentDirections {
    /**
     * Private constructor: the class only groups static methods and is never instantiated.
     */
    private DecouplingFragmentDirections() {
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
     * The device id is passed straight through, and the return type is AppNavDirections' own
     * DeviceConnectingDirections rather than plain NavDirections.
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
     * Takes the same permission type input as actionToPermission but yields the ClearStack variant
     * of the permission directions type.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionSettings(@NonNull MissingPermissionType permissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
    }

}
