/*
 * Offers static factories for the destinations that can be reached from the quick guide screen.
 * Each method calls one AppNavDirections factory and returns its result unchanged, forwarding
 * deviceId or type as given. No state is kept, and the private constructor keeps the class from
 * being instantiated.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_s;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideAmySFragmentDirections {
    private QuickGuideAmySFragmentDirections() {
    }

    @NonNull
    public static NavDirections toHomeDirections() {
        // Returned as a plain NavDirections, so callers get only the action id and arguments from
        // it.
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections toSettingsAction() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toMainNavAction() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toDeviceAction(@NonNull String deviceId) {
        // deviceId is passed through as is; no check is made here.
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections toPermissionAction(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionDialogAction(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections toPairingDirections() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static NavDirections toWelcomeDirections() {
        return AppNavDirections.toPermissionsDone();
    }

    @NonNull
    public static NavDirections toFeedbackDirections() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections toHelpDirections() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections toAboutDirections() {
        return AppNavDirections.toSettings();
    }
}
