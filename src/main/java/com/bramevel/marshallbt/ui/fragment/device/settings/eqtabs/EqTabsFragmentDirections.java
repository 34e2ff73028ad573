/*
 * Gathers the navigation actions reachable from the EQ tabs screen as static factories; the
 * private constructor keeps the class from being instantiated. Each method only returns the
 * AppNavDirections action it calls, so toPermissions() yields AppNavDirections.toPairing() and
 * toDialog() yields toPermissionsDone(). The destination follows the called factory, not the
 * method name. toEqWithDevice forwards deviceId, and both permission methods forward their
 * MissingPermissionType.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class EqTabsFragmentDirections {
    private EqTabsFragmentDirections() {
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
        // Same type argument as toMissingPermission, but returns the ClearStack action.
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections toDialog() {
        return AppNavDirections.toPermissionsDone();
    }
}
