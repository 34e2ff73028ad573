/*
 * Exposes the Plant quick-guide screen's navigation actions as static factories. Each method calls
 * one AppNavDirections factory and returns its result, passing deviceId or the missing-permission
 * type through untouched. The method name does not name the destination; for example,
 * openGuideSetupAction returns toDeviceList(). Unlike QuickGuidePlantMainDirections, it declares
 * no action that carries arguments of its own.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.plant;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuidePlantDirections {

    /**
     * Private, so only the static factories are ever used.
     */
    private QuickGuidePlantDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections openMainGuideAction() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections openGuideHomeAction() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections openDeviceGuideAction(@NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections openQuickGuideStepsAction() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections openGuideTipsAction() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections openGuideVideoAction() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections openGuideSetupAction() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections openGuideFinishAction() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections openPermissionRequestAction(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections openPermissionDeniedAction(@NonNull MissingPermissionType missingPermissionType) {
        return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
    }

    @NonNull
    public static NavDirections openGuideCompleteAction() {
        return AppNavDirections.toPermissionsDone();
    }
}
