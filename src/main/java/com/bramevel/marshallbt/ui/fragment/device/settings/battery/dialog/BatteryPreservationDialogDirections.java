/*
 * Supplies static navigation entry points for the battery preservation dialog. Each method takes
 * no argument, a deviceId, or a MissingPermissionType, forwards it to one PermissionNavDirections
 * factory, and returns that result unchanged. The called factory, not the method name, decides
 * which directions object comes back. The class has no state and cannot be instantiated.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery.dialog;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.PermissionNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class BatteryPreservationDialogDirections {
    /**
     * The private constructor prevents instantiation; only the static methods are used.
     */
    private BatteryPreservationDialogDirections() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionOnlyBatteryPreservationDialog() {
        // This returns the same factory result as
        // BatteryPreservationFragmentDirections.actionToBatteryPreservationMain.
        return PermissionNavDirections.addNewDeviceDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToDialogMain() {
        return PermissionNavDirections.toHomescreen();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDialogDetail(
            @NonNull String deviceId) {
        // deviceId is forwarded as is; null handling is left to deviceConnectingDirections.
        return PermissionNavDirections.deviceConnectingDirections(deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.HomescreenDirections actionToDialogInfo() {
        return PermissionNavDirections.homescreenDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToDialogWarning() {
        return PermissionNavDirections.toSettings();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToDialogSettings() {
        return PermissionNavDirections.toPairing();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToDialogHelp() {
        return PermissionNavDirections.toDeviceList();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToDialogSupport() {
        return PermissionNavDirections.toDeviceDetail();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToDialogMissingPermission(
            @NonNull MissingPermissionType missingPermission) {
        // The permission type is passed through unchanged to the non-ClearStack factory.
        return PermissionNavDirections.missingLocationPermissionDirections(missingPermission);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToDialogMissingPermissionDialog(
            @NonNull MissingPermissionType missingPermission) {
        // Forwards to the ClearStack factory, so this returns a different type from the method
        // above for the same input.
        return PermissionNavDirections.missingLocationPermissionClearStackDirections(missingPermission);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToDialogDone() {
        // Takes no arguments and returns toPermissionsDone's result directly.
        return PermissionNavDirections.toPermissionsDone();
    }
}
