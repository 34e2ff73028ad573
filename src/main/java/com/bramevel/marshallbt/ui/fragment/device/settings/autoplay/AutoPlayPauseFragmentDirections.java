/*
 * Static factories for navigation actions; the private constructor stops instances from being
 * created. Each method returns the result of one AppNavDirections call, for example actionClose
 * returns toSettings(), and deviceId or type is passed through unchanged. Methods without
 * arguments return plain NavDirections, while the ones taking an argument return nested
 * AppNavDirections types.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoplay;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class AutoPlayPauseFragmentDirections {
    private AutoPlayPauseFragmentDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionDefault() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionBack() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionWithDeviceId(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionDeviceDetail() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionClose() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionHome() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionSettings() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionPlayback() {
        return AppNavDirections.toDeviceDetail();
    }

    /**
     * type goes to missingLocationPermissionDirections unchanged, with no null check here.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionMissingPermission(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionMissingPermissionDetail(
            @NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections actionRetry() {
        return AppNavDirections.toPermissionsDone();
    }
}
