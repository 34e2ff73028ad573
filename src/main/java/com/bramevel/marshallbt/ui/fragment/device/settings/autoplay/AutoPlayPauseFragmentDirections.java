package com.bramevel.marshallbt.ui.fragment.device.settings.autoplay;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * Actions available from the auto play/pause screen. Each forwards to the AppNavDirections factory
 * of the same kind, whereas the off-timer dialog goes through DeviceNavDirections.
 */
public class AutoPlayPauseFragmentDirections {
    /**
     * Only static factories are offered, so the class is never instantiated.
     */
    private AutoPlayPauseFragmentDirections() {
    }

    @NonNull
    public static AppNavDirections.ActionDefault actionDefault() {
        return AppNavDirections.actionDefault();
    }

    @NonNull
    public static NavDirections actionBack() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.WithDeviceId actionWithDeviceId(@NonNull String deviceId) {
        return AppNavDirections.withDeviceId(deviceId);
    }

    @NonNull
    public static AppNavDirections.ActionDeviceDetail actionDeviceDetail() {
        return AppNavDirections.actionDeviceDetail();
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

    @NonNull
    public static AppNavDirections.MissingPermission actionMissingPermission(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingPermission(type);
    }

    @NonNull
    public static AppNavDirections.MissingPermissionDetail actionMissingPermissionDetail(
            @NonNull MissingPermissionType type) {
        return AppNavDirections.missingPermissionDetail(type);
    }

    @NonNull
    public static NavDirections actionRetry() {
        return AppNavDirections.toPermissionsDone();
    }
}
