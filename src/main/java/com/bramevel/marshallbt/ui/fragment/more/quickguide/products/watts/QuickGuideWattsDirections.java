/*
 * Gives the Watts quick-guide screen static shortcuts to shared navigation directions: each method
 * calls one AppNavDirections factory and returns its result unchanged, and the class keeps no
 * state of its own. A method's destination is set by the factory it calls, not by its name; for
 * example toEqualizer returns AppNavDirections.toSettings() and toSupport returns
 * AppNavDirections.toDeviceList().
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.watts;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideWattsDirections {
    /**
     * Private so the class is never instantiated; callers use only the static methods.
     */
    private QuickGuideWattsDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toDeviceList() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections toHome() {
        return AppNavDirections.toHomescreen();
    }

    /**
     * deviceId goes straight to AppNavDirections.deviceConnectingDirections with no check here.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toDeviceDetails(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections toDevicePairing() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections toEqualizer() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections toFirmwareUpdate() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections toSupport() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections toQuickGuide() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections toPermissionHelp(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionDetails(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    /**
     * Does not pop the back stack itself; it only returns the directions from
     * AppNavDirections.toPermissionsDone().
     */
    @NonNull
    public static NavDirections toBack() {
        return AppNavDirections.toPermissionsDone();
    }
}
