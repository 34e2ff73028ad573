/*
 * Static factory of navigation directions for the about screen. Each method only forwards to a
 * BtNavDirections call, so its destination and arguments are whatever that call builds, not what
 * the method name here suggests. Arguments are passed straight through: a toolbar resource, an
 * image resource and a text id for actionToAboutDialog, a device id for actionToDeviceSettings,
 * and a missing-permission type for the two permission actions.
 */
package com.bramevel.marshallbt.ui.fragment.device.about;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.BtNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;
import com.bramevel.marshallbt.repository.image.ImageResource;

public class DeviceAboutDirections {

    @NonNull
    public static BtNavDirections.ConnectedDevicesToQuickGuideDirections actionToAboutDialog(int toolbarRes,
                                                                                             @NonNull ImageResource EXTRAIMAGE,
                                                                                             int EXTRATEXTID) {
        // The three values go through unchanged and unchecked; any null check on the image happens
        // inside the BtNavDirections call.
        return BtNavDirections.connectedDevicesToQuickGuideDirections(toolbarRes, EXTRAIMAGE, EXTRATEXTID);
    }

    @NonNull
    public static NavDirections actionToHome() {
        return BtNavDirections.toHomescreen();
    }

    @NonNull
    public static AppNavDirections.AddNewDeviceDirections actionToDeviceDetail() {
        return BtNavDirections.addNewDeviceDirections();
    }

    @NonNull
    public static AppNavDirections.DeviceConnectingDirections actionToDeviceSettings(
            @NonNull String deviceId) {
        return BtNavDirections.deviceConnectingDirections(deviceId);
    }

    @NonNull
    public static NavDirections actionToFirmware() {
        return BtNavDirections.toSettings();
    }

    @NonNull
    public static AppNavDirections.HomescreenDirections actionToSupport() {
        return BtNavDirections.homescreenDirections();
    }

    @NonNull
    public static NavDirections actionToHelp() {
        return BtNavDirections.toPairing();
    }


    @NonNull
    public static NavDirections actionToSettings() {
        return BtNavDirections.toDeviceList();
    }

    @NonNull
    public static NavDirections actionToLegal() {
        return BtNavDirections.toDeviceDetail();
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionDirections actionToPermission(@NonNull MissingPermissionType type) {
        return BtNavDirections.missingLocationPermissionDirections(type);
    }

    @NonNull
    public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionDetail(@NonNull MissingPermissionType type) {
        return BtNavDirections.missingLocationPermissionClearStackDirections(type);
    }

    @NonNull
    public static NavDirections actionToMain() {
        return BtNavDirections.toPermissionsDone();
    }


    /**
     * Private constructor so the class is used only through its static methods.
     */
    private DeviceAboutDirections() {

    }
}
