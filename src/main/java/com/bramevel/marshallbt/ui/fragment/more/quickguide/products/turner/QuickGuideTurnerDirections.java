/*
 * Gives the Turner quick guide screen a set of navigation actions, every one taken from the shared
 * AppNavDirections factory. Each static method makes one call and returns its result unchanged.
 * The class keeps no state and adds no arguments of its own; a deviceId or MissingPermissionType
 * is passed straight through. Destinations and any argument checks therefore live in
 * AppNavDirections, and changing where a method leads means changing the factory call it makes.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.turner;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideTurnerDirections {
    /**
     * Private, so no instance is made and the class only serves as a namespace for its static
     * methods.
     */
    private QuickGuideTurnerDirections() {
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections toDeviceInfo() {
        return AppNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static NavDirections toMainFragment() {
        return AppNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections toDeviceDetail(
            @NonNull String deviceId) {
        return AppNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections toPairing() {
        return AppNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections toQuickGuideMain() {
        return AppNavDirections.toSettings();
    }

    @NonNull
    public static NavDirections toQuickGuideHome() {
        return AppNavDirections.toPairing();
    }

    @NonNull
    public static NavDirections toQuickGuideOverview() {
        return AppNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections toQuickGuideStart() {
        return AppNavDirections.toDeviceDetail();
    }

    @NonNull
    public  static AppNavDirections.MissingLocationPermissionDirections toPermissionRequest(
            @NonNull MissingPermissionType type){
        return AppNavDirections.missingLocationPermissionDirections(type);
    }

    @NonNull
    public  static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionSettings(
            @NonNull MissingPermissionType type){
        return AppNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections toHome() {
        return AppNavDirections.toPermissionsDone();
    }
}
