/*
 * Static factories giving the navigation directions for each action leaving this screen, each one
 * a direct call to an AppNavDirections factory. Arguments, where a method takes one, are handed on
 * unchanged. Nothing is stored, and the private constructor blocks instantiation.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.sounds;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class SoundsFragmentDirections {
    private SoundsFragmentDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionOpenPromptSettings() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionBackToDevice() {
        return AppNavDirections.toHomescreen();
    }

    /**
     * The single action here that takes a device id. The id is forwarded with no check at this
     * level.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionOpenSoundsWithDevice(
        @NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionOpenEqualizer() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionOpenSoundAdjust() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionOpenLanguage() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionOpenAbout() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionOpenFirmware() {
        return AppNavDirections.toDeviceDetail();
    }

    /**
     * Passes the permission type through unchanged. This method differs from
     * actionOpenPermissionDenied only in which AppNavDirections factory it calls.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionOpenPermissionRequest(
        @NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionOpenPermissionDenied(
        @NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(
            missingPermissionType);
    }

    @NonNull
    public static NavDirections actionOpenHome() {
        return AppNavDirections.toPermissionsDone();
    }
}
