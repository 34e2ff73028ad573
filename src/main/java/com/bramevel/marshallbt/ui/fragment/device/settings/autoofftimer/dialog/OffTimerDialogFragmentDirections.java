package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.dialog;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.DeviceNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * Actions available from the off-timer dialog. Each method forwards to DeviceNavDirections, so the
 * destination and its arguments are decided there.
 */
public class OffTimerDialogFragmentDirections {
    /**
     * Only static factories are offered, so the class is never instantiated.
     */
    private OffTimerDialogFragmentDirections() {
    }

    @NonNull
    public static AppNavDirections.ActionDefault actionDefault() {
        return DeviceNavDirections.actionDefault();
    }

    @NonNull
    public static NavDirections actionBack() {
        return DeviceNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.WithDeviceId actionWithDeviceId(@NonNull String deviceId) {
        // The deviceId is passed through unchanged.
        return DeviceNavDirections.withDeviceId(deviceId);
    }

    @NonNull
    public static AppNavDirections.ActionDeviceDetail actionDeviceDetail() {
        return DeviceNavDirections.actionDeviceDetail();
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
    public static AppNavDirections.MissingPermission actionMissingPermission(@NonNull MissingPermissionType type) {
        return DeviceNavDirections.missingPermission(type);
    }

    @NonNull
    public static AppNavDirections.MissingPermissionDetail actionMissingPermissionDetail(
            @NonNull MissingPermissionType type) {
        return DeviceNavDirections.missingPermissionDetail(type);
    }

    @NonNull
    public static NavDirections actionRetry() {
        return DeviceNavDirections.toPermissionsDone();
    }
}
