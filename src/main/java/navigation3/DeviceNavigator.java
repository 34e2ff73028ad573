/*
 * Static-only lookup, with a private constructor, that hands out app destinations; each method
 * forwards to one AppNavDirections factory with no state or branching, so the route comes from the
 * factory called rather than from the method name.
 */
package navigation3;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class DeviceNavigator {

    private DeviceNavigator() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections getStartDirections() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections getHomeDirections() {
        return AppNavDirections.toHomescreen();
    }

    /**
     * deviceId goes straight into the connecting action as its argument and is not checked here.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections getDeviceDetailsDirections(
            @NonNull final String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections getEqualizerDirections() {
        return AppNavDirections.homescreenDirections();
    }

    /**
     * The onboarding, settings, about and update methods resolve in turn to toSettings, toPairing,
     * toDeviceList and toDeviceDetail.
     */
    @NonNull
    public static NavDirections getOnboardingDirections() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections getSettingsDirections() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections getAboutDirections() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections getUpdateDirections() {
        return AppNavDirections.toDeviceDetail();
    }

    /**
     * Both permission methods pass the given MissingPermissionType through; the denied one uses
     * the ClearStack variant of the location-permission action.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections getPermissionRationaleDirections(
            @NonNull final MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections getPermissionDeniedDirections(
            @NonNull final MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(
                missingPermissionType);
    }

    /**
     * The no-device route resolves to toPermissionsDone.
     */
    @NonNull
    public static NavDirections getNoDeviceDirections() {
        return AppNavDirections.toPermissionsDone();
    }
}
