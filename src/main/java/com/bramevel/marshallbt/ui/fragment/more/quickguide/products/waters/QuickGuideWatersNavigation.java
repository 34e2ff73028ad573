/*
 * Static factories for leaving the Waters quick guide, each forwarding directly to the
 * AppNavDirections factory in its body and passing any argument through. They cover the same
 * targets as QuickGuideWatersMainFragmentDirections, except the action that carries quick-guide
 * arguments. The private constructor blocks instantiation.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.waters;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideWatersNavigation {

    private QuickGuideWatersNavigation() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toQuickGuideOptions() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections toQuickGuideHome() {
        return AppNavDirections.toHomescreen();
    }

    /**
     * deviceId is forwarded unchanged.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toDeviceGuide(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections toWatersGuideSelection() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections toQuickGuideStart() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections toQuickGuideFinish() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections toQuickGuideIntro() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections toQuickGuideSummary() {
        return AppNavDirections.toDeviceDetail();
    }

    /**
     * toPermissionHelp and toPermissionSettings take the same MissingPermissionType but return the
     * plain and the clear-stack permission directions respectively.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections toPermissionHelp(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionSettings(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections toQuickGuideSupport() {
        return AppNavDirections.toPermissionsDone();
    }
}
