/*
 * Static factories that each return a navigation direction built by AppNavDirections, passing any
 * deviceId or MissingPermissionType argument through unchanged. The destination is whatever the
 * called AppNavDirections factory produces, which is not always what this class's method name
 * suggests.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.forget;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class ForgetDeviceDialogDirections {
  /**
   * Private constructor. The class offers only static methods and is never instantiated.
   */
  private ForgetDeviceDialogDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections newDeviceSettingsAction() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections returnToDeviceList() {
    return AppNavDirections.toHomescreen();
  }

  /**
   * Forwards deviceId unchanged to deviceConnectingDirections. This method itself makes no null
   * check.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toForgetDeviceDialog(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections newPlayerAction() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toNoiseControl() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toLocationOff() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toPlayer() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toDeviceHome() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * This method and the next forward the same MissingPermissionType. They differ only in which
   * AppNavDirections factory builds the result.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toMissingPermissionDialog(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionDirections(permissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toMissingPermissionLocation(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }

  /**
   * Returns the permissions-done direction from AppNavDirections.
   */
  @NonNull
  public static NavDirections toDeviceList() {
    return AppNavDirections.toPermissionsDone();
  }
}
