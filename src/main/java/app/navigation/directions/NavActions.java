/*
 * Gathers static factories that each return one generated AppNavDirections direction, so screens
 * ask this class instead of calling AppNavDirections themselves; nothing is cached or checked.
 */
package app.navigation.directions;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class NavActions {
    /**
     * Private, so the class serves only as a holder of static methods.
     */
    private NavActions() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections openWelcome() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections openHome() {
        return AppNavDirections.toHomescreen();
    }

    /**
     * deviceId goes unchanged into deviceConnectingDirections as its argument.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections openDeviceDetails(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections openSettings() {
        return AppNavDirections.homescreenDirections();
    }

    /**
     * Builds the toSettings direction.
     */
    @NonNull
    public static NavDirections openPairing() {
        return AppNavDirections.toSettings();
    }

    /**
     * Builds the toPairing direction.
     */
    @NonNull
    public static NavDirections openConnection() {
        return AppNavDirections.toPairing();
    }

    /**
     * Builds the toDeviceList direction.
     */
    @NonNull
    public static NavDirections openUpdate() {
        return AppNavDirections.toDeviceList();
    }

    /**
     * Builds the toDeviceDetail direction.
     */
    @NonNull
    public static NavDirections openAbout() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections openPermissionRationale(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    /**
     * Differs from openPermissionRationale only in building the clear-stack variant of the
     * missing-location-permission direction.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections openPermissionSettings(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    /**
     * Builds the toPermissionsDone direction.
     */
    @NonNull
    public static NavDirections openOnboarding() {
        return AppNavDirections.toPermissionsDone();
    }
}
