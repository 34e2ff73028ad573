/*
 * Offers the same forwarding factories as TencentEulaFragmentDirections, homeAction through
 * skipAction, each returning an AppNavDirections result. It adds closeAction, which returns an
 * ActionOnlyNavDirections for R.id.closeAction with no arguments. It has no state and a private
 * constructor, so it is used only through its static methods.
 */
package com.bramevel.marshallbt.ui.fragment.welcome.tencent;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class TencentEulaFragmentDirectionsHelper {

    private TencentEulaFragmentDirectionsHelper() {

    }

    /**
     * Each forwarding method returns the AppNavDirections result unchanged; the target is decided
     * there, so these method names do not show where navigation goes.
     */
    @NonNull
    public static AppNavDirections.AddNewDeviceDirections homeAction() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections backAction() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections deviceAction(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections pairingAction() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections scanAction() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections connectAction() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections permissionAction() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections nextAction() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections missingPermissionAction(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections missingPermissionHelpAction(@NonNull MissingPermissionType type) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections skipAction() {
        return AppNavDirections.toPermissionsDone();
    }

    /**
     * Unlike the others this does not go through AppNavDirections; the action id alone decides the
     * destination.
     */
    @NonNull
    public static NavDirections closeAction() {
        return new ActionOnlyNavDirections(R.id.closeAction);
    }
}
