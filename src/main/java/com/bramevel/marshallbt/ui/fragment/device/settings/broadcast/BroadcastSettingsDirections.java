/*
 * Supplies static navigation entry points for broadcast settings. Each method calls one
 * BroadcastDirections factory and returns its result unchanged, forwarding a deviceId or
 * MissingPermissionType when the method takes one. Four methods return broadcast-specific action
 * types that need a deviceId. The rest return shared AppNavDirections types or plain
 * NavDirections. The class holds no state and cannot be instantiated.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.BroadcastDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class BroadcastSettingsDirections {
    /**
     * The private constructor prevents instances; only the static methods are used.
     */
    private BroadcastSettingsDirections() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static BroadcastDirections.ListenToBroadcastDeviceAction actionToActiveBroadcast(
            @NonNull String deviceId) {
        // deviceId passes unchanged to listenToBroadcastDeviceAction, and the typed result is
        // returned.
        return BroadcastDirections.listenToBroadcastDeviceAction(deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToBroadcastMain() {
        // Takes no arguments and returns the factory's AddNewDeviceDirections.
        return BroadcastDirections.addNewDeviceDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBroadcastInfo() {
        return BroadcastDirections.toHomescreen();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToBroadcastDetail(
            @NonNull String deviceId) {
        // Forwards deviceId to deviceConnectingDirections; any null check happens there.
        return BroadcastDirections.deviceConnectingDirections(deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.HomescreenDirections actionToBroadcastWarning() {
        return BroadcastDirections.homescreenDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBroadcastSettings() {
        // This and the following no-argument methods each return one BroadcastDirections factory
        // result directly.
        return BroadcastDirections.toSettings();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBroadcastHelp() {
        return BroadcastDirections.toPairing();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBroadcastSupport() {
        return BroadcastDirections.toDeviceList();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBroadcastClose() {
        return BroadcastDirections.toDeviceDetail();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToBroadcastMissingPermission(
            @NonNull MissingPermissionType missingPermission) {
        // Sends the permission type to the non-ClearStack factory.
        return BroadcastDirections.missingLocationPermissionDirections(missingPermission);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToBroadcastMissingPermissionDialog(
            @NonNull MissingPermissionType missingPermission) {
        // The same input as the method above, but it goes to the ClearStack factory and returns
        // that type.
        return BroadcastDirections.missingLocationPermissionClearStackDirections(missingPermission);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBroadcastDone() {
        // Takes no arguments and returns toPermissionsDone's result.
        return BroadcastDirections.toPermissionsDone();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static BroadcastDirections.ListenToBroadcastMissingAction actionToBroadcastDeviceDetail(
            @NonNull String deviceId) {
        // deviceId is passed to listenToBroadcastMissingAction, and its
        // ListenToBroadcastMissingAction is returned.
        return BroadcastDirections.listenToBroadcastMissingAction(deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static BroadcastDirections.ListenToBroadcastStopAction actionToBroadcastDeviceInfo(
            @NonNull String deviceId) {
        // Forwards deviceId to listenToBroadcastStopAction and returns that typed result.
        return BroadcastDirections.listenToBroadcastStopAction(deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static BroadcastDirections.ListenToBroadcastErrorAction actionToBroadcastDeviceSettings(
            @NonNull String deviceId) {
        // deviceId goes to listenToBroadcastErrorAction, whose ListenToBroadcastErrorAction result
        // is returned unchanged.
        return BroadcastDirections.listenToBroadcastErrorAction(deviceId);
    }
}
