/*
 * Static factory methods, each returning the directions object from one AppNavDirections call,
 * ready for NavController.navigate. The AppNavDirections call a method makes, not the method's own
 * name, decides where navigation goes, so check each mapping before reusing one.
 */
package app.navigation;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

/**
 * <i>NavActions</i> provide a series of accessors that return the NavDirection object from Navigation actions
 * The Direction object obtained can be supplied to the findNavController().navigate(Direction) method to move through the graph
 */

public class NavActions {

    private NavActions() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toDeviceSelection() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections toHome() {
        return AppNavDirections.toHomescreen();
    }

    /**
     * The address is carried inside the returned directions as their argument.
     */
    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toDeviceDetail(@NonNull String address) {
        return AppNavDirections.deviceConnectingDirections(address);
    }

    /**
     * Returns the homescreen directions object.
     */
    @NonNull
    public static AppNavDirections.HomescreenDirections toEqualizer() {
        return AppNavDirections.homescreenDirections();
    }

    /**
     * Returns the settings action.
     */
    @NonNull
    public static NavDirections toAbout() {
        return AppNavDirections.toSettings();
    }

    /**
     * Returns the pairing action.
     */
    @NonNull
    public static NavDirections toSupport() {
        return AppNavDirections.toPairing();
    }

    /**
     * Returns the device list action.
     */
    @NonNull
    public static NavDirections toOnboarding() {
        return AppNavDirections.toDeviceList();
    }

    /**
     * Returns the device detail action.
     */
    @NonNull
    public static NavDirections toPermissions() {
        return AppNavDirections.toDeviceDetail();
    }

    /**
     * Carries the missing permission type into the returned directions.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections toPermissionRationale(@NonNull final MissingPermissionType missingPermission) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermission);
    }

    /**
     * Carries the missing permission type into the clear-stack variant of the directions.
     */
    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionDenied(@NonNull final MissingPermissionType missingPermission) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermission);
    }

    /**
     * Returns the permissions-done action.
     */
    @NonNull
    public static NavDirections toSettings() {
        return AppNavDirections.toPermissionsDone();
    }
}
