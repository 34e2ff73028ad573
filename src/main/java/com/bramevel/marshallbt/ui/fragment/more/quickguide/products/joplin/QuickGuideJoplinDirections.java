/*
 * Static helpers that return navigation targets for the Joplin quick-guide screens, and every one
 * of them simply delegates to a factory on AppNavDirections. Where a method leads is set by the
 * AppNavDirections factory it calls, so read the callee rather than the method name when changing
 * a route. Three methods forward an argument: deviceId goes to deviceConnectingDirections, and a
 * MissingPermissionType goes to one of two missing-permission factories, the clear-stack one for
 * actionToPermissionSettings.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideJoplinDirections {
    /**
     * Private so the class is used only through its static methods.
     */
    private QuickGuideJoplinDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToDetailedFragment() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionToHome() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDeviceGuide(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToProductList() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToTroubleshoot() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToConnect() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToPairing() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToSetup() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToMissingPermission(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionSettings(@NonNull MissingPermissionType missingPermissionType) {
        // Differs from actionToMissingPermission only in which AppNavDirections factory builds the
        // target.
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections actionToSupport() {
        return AppNavDirections.toPermissionsDone();
    }

}
