/*
 * Provides static shortcuts that each return a navigation direction from AppNavDirections, for use
 * by the LED intensity screen. No state is kept, and each call returns whatever its factory
 * builds. The destination depends only on which factory is called, not on the shortcut's name: for
 * example, actionToBack leads to pairing and actionToPermissions leads to the device list.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.light;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class LedIntensityDirections {
  /**
   * The private constructor blocks instances, so callers use only the static methods.
   */
  private LedIntensityDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToAssistantSetup() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionToGoogleSettings() {
    return AppNavDirections.toHomescreen();
  }

  /**
   * Passes the given device id unchanged to the device connecting direction.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetail(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToPairing() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToHome() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToBack() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToPermissions() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToSettingsRoot() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * This method and actionToPermissionRationale both forward the MissingPermissionType unchanged.
   * They differ only in which AppNavDirections factory they call.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToPermissionRequest(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionRationale(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections actionToDone() {
    return AppNavDirections.toPermissionsDone();
  }
}
