/*
 * Groups static navigation shortcuts that forward to AppNavDirections and return its results
 * unchanged, keeping no state of its own. Its methods and signatures match the forwarding methods
 * of QuickGuideAmyMFragmentDirections, but it has no factory for the quick guide action with
 * arguments. The private constructor means it is used only through its static methods.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_m;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideDirectionsFacade {

    private QuickGuideDirectionsFacade() {
        // Empty constructor to prevent class instantiation
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections mainToAddNewDevice() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections mainToHomescreen() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections mainToDevice(@NonNull final String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections mainToHomescreenDirections() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections mainToSettings() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections mainToPairing() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections mainToDeviceList() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections mainToDeviceDetail() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections mainToPermission(
            @NonNull final MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    /**
     * Takes the same type argument as mainToPermission but routes it to
     * missingLocationPermissionClearStackDirections, which has its own return type.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections mainToPermissionAlt(
            @NonNull final MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections mainToPermissionsDone() {
        return AppNavDirections.toPermissionsDone();
    }
}
