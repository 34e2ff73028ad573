/*
 * Non-instantiable set of static getters, each forwarding in one call to an AppNavDirections
 * factory and returning its result unchanged. The destination is fixed by the factory called, not
 * by the getter's name: getSettingsDirections yields addNewDeviceDirections, getScanDirections
 * yields toSettings, and getHelpDirections yields toDeviceDetail. No state is kept, so calls can
 * come in any order.
 */
package navigation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * Provides navigation direction wrappers for NavController.
 */
public class DeviceNavigation {

    private DeviceNavigation() {
        // no instance
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections getSettingsDirections() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections getHomeDirections() {
        return AppNavDirections.toHomescreen();
    }

    /**
     * deviceId is passed through unchecked into the device-connecting directions.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections getDeviceDirections(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections getPairingDirections() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections getScanDirections() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections getConnectDirections() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections getUpdateDirections() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections getHelpDirections() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections getPermissionDirections(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    /**
     * Takes the same MissingPermissionType as getPermissionDirections but builds the clear-stack
     * form of the missing-location-permission directions.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections getRationaleDirections(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections getBackDirections() {
        return AppNavDirections.toPermissionsDone();
    }
}
