/*
 * Collects static factory methods that each return a navigation directions object, so callers get
 * NavDirections without building them. Eleven of the twelve methods forward straight to an
 * AppNavDirections factory with no added logic, and pass any single argument through unchanged.
 * getActionOnlyDirections instead wraps one global action id in an ActionOnlyNavDirections. No
 * state is kept, so the methods may be called in any order.
 */
package com.bramevel.marshallbt;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.model.MissingPermissionType;

public class MainNavigation {
    /**
     * The private constructor keeps the class from being instantiated; every member is static.
     */
    private MainNavigation() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections getAudioDirections() {
        return com.bramevel.marshallbt.AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections getHomeDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections getDeviceDirections(@NonNull String deviceId) {
        return com.bramevel.marshallbt.AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static NavDirections getActionOnlyDirections() {
        // ActionOnlyNavDirections carries just the action id with an empty arguments bundle, so
        // the destination gets no arguments from this call.
        return new ActionOnlyNavDirections(R.id.action_global_powerOffActiveConnectionDialog);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections getDevicesDirections() {
        return com.bramevel.marshallbt.AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections getStartDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections getStopDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections getSettingsDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections getInfoDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections getMissingPermissionDirections(@NonNull MissingPermissionType permissionType) {
        return com.bramevel.marshallbt.AppNavDirections.missingLocationPermissionDirections(permissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections getMissingPermissionHelpDirections(@NonNull MissingPermissionType permissionType) {
        // Takes the same permissionType as getMissingPermissionDirections but routes it through
        // the ClearStack variant of the AppNavDirections factory.
        return com.bramevel.marshallbt.AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
    }

    @NonNull
    public static NavDirections getLeaveDirections() {
        return com.bramevel.marshallbt.AppNavDirections.toPermissionsDone();
    }
}
