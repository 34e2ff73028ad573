/*
 * Static factories for navigation actions; the private constructor stops instances from being
 * created. Each method returns the result of one DeviceNavDirections call, for example actionBack
 * returns toHomescreen(), and deviceId or type is passed through unchanged. Several of these
 * return nested AppNavDirections types, so callers get the same typed directions classes that
 * other screens use.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.dialog;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.DeviceNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class OffTimerDialogFragmentDirections {
    private OffTimerDialogFragmentDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionDefault() {
        return DeviceNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections actionBack() {
        return DeviceNavDirections.toHomescreen();
    }

    /**
     * deviceId goes to deviceConnectingDirections unchanged; no null check is made here.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionWithDeviceId(@NonNull String deviceId) {
        return DeviceNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionDeviceDetail() {
        return DeviceNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionClose() {
        return DeviceNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections actionHome() {
        return DeviceNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections actionSettings() {
        return DeviceNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionPlayback() {
        return DeviceNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionMissingPermission(@NonNull MissingPermissionType type) {
        return DeviceNavDirections.missingLocationPermissionDirections(type);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionMissingPermissionDetail(
            @NonNull MissingPermissionType type) {
        return DeviceNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections actionRetry() {
        return DeviceNavDirections.toPermissionsDone();
    }
}
