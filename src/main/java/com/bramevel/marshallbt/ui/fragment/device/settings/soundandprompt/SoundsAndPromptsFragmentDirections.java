/*
 * Static factory methods that return the navigation directions for each action leaving this
 * screen. Each method delegates directly to one AppNavDirections factory. A method that takes an
 * argument passes it through unchanged, and the rest take none. The class holds no state, and its
 * private constructor keeps it from being instantiated.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soundandprompt;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class SoundsAndPromptsFragmentDirections {
    private SoundsAndPromptsFragmentDirections() {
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
     * This is the only action here that carries a device id. The id is passed on without any check
     * at this level.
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
     * The permission type is passed through unchanged. This method and actionOpenPermissionDenied
     * differ only in which AppNavDirections factory builds the result.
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
