/*
 * Supplies static navigation entry points for the battery preservation screen. One method wraps a
 * fixed action id in a new ActionOnlyNavDirections. Every other method forwards to a
 * PermissionNavDirections factory and returns that result unchanged, passing a deviceId or
 * MissingPermissionType straight through when the method takes one. The delegated call decides
 * which directions object is returned, not the method name. The class holds no state and cannot be
 * instantiated.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.PermissionNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class BatteryPreservationFragmentDirections {
    /**
     * The private constructor makes this a pure holder of static methods.
     */
    private BatteryPreservationFragmentDirections() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionOnlyBatteryPreservation() {
        // A new ActionOnlyNavDirections is created on every call. It carries only
        // R.id.actionOnlyBatteryPreservation and no arguments.
        return new ActionOnlyNavDirections(R.id.actionOnlyBatteryPreservation);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToBatteryPreservationMain() {
        // Takes no arguments and returns the factory's typed AddNewDeviceDirections, so callers
        // can use members of that type.
        return PermissionNavDirections.addNewDeviceDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBatteryPreservationInfo() {
        return PermissionNavDirections.toHomescreen();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToBatteryPreservationDetail(
            @NonNull String deviceId) {
        // deviceId is passed through unchanged. Whether null is rejected depends on
        // deviceConnectingDirections.
        return PermissionNavDirections.deviceConnectingDirections(deviceId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.HomescreenDirections actionToBatteryPreservationWarning() {
        return PermissionNavDirections.homescreenDirections();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBatteryPreservationSettings() {
        return PermissionNavDirections.toSettings();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBatteryPreservationHelp() {
        return PermissionNavDirections.toPairing();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBatteryPreservationSupport() {
        return PermissionNavDirections.toDeviceList();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBatteryPreservationClose() {
        return PermissionNavDirections.toDeviceDetail();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToMissingPermission(
            @NonNull MissingPermissionType missingPermission) {
        // The permission type is forwarded as given. This method and the next differ only in which
        // factory receives it.
        return PermissionNavDirections.missingLocationPermissionDirections(missingPermission);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToMissingPermissionDialog(
            @NonNull MissingPermissionType missingPermission) {
        // This returns the ClearStack variant type, unlike missingLocationPermissionDirections
        // above.
        return PermissionNavDirections.missingLocationPermissionClearStackDirections(missingPermission);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static NavDirections actionToBatteryPreservationDone() {
        // Takes no arguments and simply returns toPermissionsDone's result.
        return PermissionNavDirections.toPermissionsDone();
    }
}
