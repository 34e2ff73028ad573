/*
 * Forwards each quick-guide navigation request from this screen to a shared AppNavDirections
 * factory and adds no arguments of its own beyond the deviceId and MissingPermissionType passed
 * through. It defines no local action class, so every target is decided by AppNavDirections.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.smith;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class SmithQuickGuideDirections {

    /**
     * Private so the class only offers static methods.
     */
    private SmithQuickGuideDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToProducts() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionToQuickGuideHome() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDeviceSettings(
            @NonNull String deviceId) {
        // deviceId goes to the shared factory unchanged; @NonNull is not checked at runtime here.
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToQuickGuideDevices() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToQuickGuideIntro() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionToQuickGuideConnect() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionToQuickGuideControls() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToQuickGuideSetup() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToPermissionHelp(
            @NonNull MissingPermissionType missingPermissionType) {
        // Differs from actionToPermissionSettings only in calling the non-ClearStack factory with
        // the same MissingPermissionType.
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionSettings(
            @NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections actionToQuickGuideEnd() {
        return AppNavDirections.toPermissionsDone();
    }
}
