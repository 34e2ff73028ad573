/*
 * Supplies static navigation entry points for Auracast settings. Each method forwards to one
 * ShareAudioNavigation factory and returns its result unchanged, passing through a deviceId or
 * MissingPermissionType when the method takes one. The delegated call, not the method name,
 * decides which directions object is returned. The class has no state and cannot be instantiated.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.ShareAudioNavigation;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class AuracastSettingsDirections {
    /**
     * The private constructor keeps this a holder of static methods only.
     */
    private AuracastSettingsDirections() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToAuracastMain() {
        // Returns getShareAudioDirections's result, whose type is AddNewDeviceDirections.
        return ShareAudioNavigation.getShareAudioDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToAuracastInfo() {
        return ShareAudioNavigation.getShareHomeDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToAuracastDetail(
            @NonNull String deviceId) {
        // deviceId is forwarded unchanged; null handling is up to getShareDeviceDirections.
        return ShareAudioNavigation.getShareDeviceDirections(deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.HomescreenDirections actionToAuracastWarning() {
        return ShareAudioNavigation.getShareDevicesDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToAuracastSettings() {
        return ShareAudioNavigation.getShareStartDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToAuracastHelp() {
        return ShareAudioNavigation.getShareStopDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToAuracastSupport() {
        return ShareAudioNavigation.getShareSettingsDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToAuracastClose() {
        return ShareAudioNavigation.getShareInfoDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToAuracastMissingPermission(
            @NonNull MissingPermissionType missingPermission) {
        // The permission type goes to the non-help factory. The next method sends the same value
        // to the help factory and gets the ClearStack type back.
        return ShareAudioNavigation.getShareMissingPermissionDirections(missingPermission);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToAuracastMissingPermissionDialog(
            @NonNull MissingPermissionType missingPermission) {
        return ShareAudioNavigation.getShareMissingPermissionHelpDirections(missingPermission);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToAuracastDone() {
        // Takes no arguments and returns getShareLeaveDirections's result directly.
        return ShareAudioNavigation.getShareLeaveDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static ShareAudioNavigation.ShareAudioToAuracastInfoDirections actionToAuracastDeviceDetail(
            @NonNull String deviceId) {
        // This is the only method here that returns a ShareAudioNavigation-specific type. The
        // deviceId is passed straight to getAuracastInfoDirections.
        return ShareAudioNavigation.getAuracastInfoDirections(deviceId);
    }
}
