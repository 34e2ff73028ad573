/*
 * Gathers static factories that each return a navigation direction by calling AppNavDirections
 * directly, adding no arguments or logic of their own. The private constructor keeps the class
 * from being instantiated. Each method's destination is set only by the AppNavDirections call it
 * makes, so read that call rather than the method name to learn where it leads.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.embertonii;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideEmbertoniiDelegateDirections {
    private QuickGuideEmbertoniiDelegateDirections() {
    }

    /**
     * Returns the add-new-device direction exactly as AppNavDirections.addNewDeviceDirections
     * builds it.
     */
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToMainFragment() {
        return AppNavDirections.addNewDeviceDirections();
    }

    /**
     * Leads to the direction that AppNavDirections.toHomescreen returns.
     */
    @NonNull
    public static NavDirections actionBack() {
        return AppNavDirections.toHomescreen();
    }

    /**
     * Passes deviceId unchanged to the device-connecting direction, with no check on it here.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetails(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToPairing() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToQuickGuide() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToHome() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToSettings() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToSupport() {
        return AppNavDirections.toDeviceDetail();
    }

    /**
     * Hands the permission type to the missing-location-permission direction.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionMissingPermissionPrimary(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    /**
     * Uses the clear-stack form of the missing-location-permission direction, given the same
     * permission type.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionMissingPermissionSecondary(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections actionToOnboarding() {
        return AppNavDirections.toPermissionsDone();
    }
}
