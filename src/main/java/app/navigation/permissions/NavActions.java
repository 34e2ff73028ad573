package app.navigation.permissions;

import androidx.annotation.N_2;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * Each method only forwards to AppNavDirections; the screen reached is set by the returned call
 * alone.
 */
public class NavActions {
    /**
     * Private constructor: only the static factories are used, never an instance.
     */
    private NavActions() {
    }

    @N_2
    public static AppNavDirections.AddNewDeviceDirections openWelcome() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @N_2
    public static NavDirections openHome() {
        return AppNavDirections.toHomescreen();
    }

    @N_2
    public static AppNavDirections.DeviceConnectingDirections openDeviceDetails(@N_2 String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @N_2
    public static AppNavDirections.HomescreenDirections openSettings() {
        return AppNavDirections.homescreenDirections();
    }

    @N_2
    public static NavDirections openPairing() {
        return AppNavDirections.toSettings();
    }

    @N_2
    public static NavDirections openConnection() {
        return AppNavDirections.toPairing();
    }

    @N_2
    public static NavDirections openUpdate() {
        return AppNavDirections.toDeviceList();
    }

    @N_2
    public static NavDirections openAbout() {
        return AppNavDirections.toDeviceDetail();
    }

    /**
     * Both permission methods pass type through unchanged; they differ only in the directions
     * class returned.
     */
    @N_2
    public static AppNavDirections.MissingLocationPermissionDirections openPermissionRationale(@N_2 MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    @N_2
    public static AppNavDirections.MissingLocationPermissionClearStackDirections openPermissionSettings(@N_2 MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @N_2
    public static NavDirections openOnboarding() {
        return AppNavDirections.toPermissionsDone();
    }
}
