/*
 * Hands out navigation actions for the quick-guide screens by passing each call straight to the
 * shared AppNavDirections factory, with no state of its own. Method names do not predict the
 * destination: openConnectGuide returns toSettings() and openHelpGuide returns toDeviceDetail(),
 * so check the returned action, not the name.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.iggy;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideIggyDirections {
    /**
     * Private so the class only serves as a holder of static factory methods and is never
     * instantiated.
     */
    private QuickGuideIggyDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections openQuickGuideHome() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections openQuickGuideMain() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static NavDirections openConnectGuide() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections openDeviceGuide(
            @NonNull final String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }
    @NonNull
    public static AppNavDirections.HomescreenDirections openPairingGuide() {
        return AppNavDirections.homescreenDirections();
    }
    @NonNull
    public static NavDirections openHelpGuide() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections openPermissionGuide(
            @NonNull final MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    /**
     * Uses the ClearStack variant of the missing-location-permission action for the same
     * MissingPermissionType argument that openPermissionGuide takes.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections openPermissionRationale(
            @NonNull final MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections openTroubleshootGuide() {
        return AppNavDirections.toPermissionsDone();
    }

    @NonNull
    public static NavDirections openResetGuide() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections openSettingsGuide() {
        return AppNavDirections.toDeviceList();
    }
}
