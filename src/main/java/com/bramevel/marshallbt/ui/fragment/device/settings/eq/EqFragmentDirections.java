/*
 * Gathers the navigation actions reachable from the EQ screen as static factories; the private
 * constructor keeps the class from being instantiated. Each method only returns the
 * AppNavDirections action it calls, so toHome() yields AppNavDirections.toSettings() and
 * toSettings() yields toDeviceDetail(). The destination follows the called factory, not the method
 * name. toEqWithDevice passes deviceId through, and both permission methods pass the
 * MissingPermissionType through unchanged.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eq;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class EqFragmentDirections {
    private EqFragmentDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toEqTabs() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections toDeviceSettingsBack() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toEqWithDevice(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections toPresetList() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections toHome() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections toPermissions() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections toDeviceList() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections toSettings() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionRationale(@NonNull MissingPermissionType missingPermissionType) {
        // Differs from toMissingPermission only in returning the ClearStack action.
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections toDialog() {
        return AppNavDirections.toPermissionsDone();
    }
}
