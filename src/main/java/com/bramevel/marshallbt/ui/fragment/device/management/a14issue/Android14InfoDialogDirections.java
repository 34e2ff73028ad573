/*
 * Exposes static navigation actions for the dialog. Each one returns an AppNavDirections result
 * and builds nothing itself, so destinations and arguments are decided in AppNavDirections. The
 * methods taking a deviceId or a MissingPermissionType pass the value through unchanged. Read
 * which AppNavDirections method each returns rather than relying on its name; for example,
 * actionToHome returns toSettings() and actionBack returns toHomescreen().
 */
package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class Android14InfoDialogDirections {
  /**
   * Private constructor, so the class is only a holder of static methods.
   */
  private Android14InfoDialogDirections() {
  }

  @NonNull
  public static NavDirections actionBack() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static NavDirections actionToHome() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToPairing() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToScan() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToRecentDevices() {
    return AppNavDirections.toPermissionsDone();
  }

  @NonNull
  public static NavDirections actionToPermissions() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToSettings() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToDeviceManagement() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetails(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToMissingPermission(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionDirections(permissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToMissingPermissionDialog(
      @NonNull MissingPermissionType permissionType) {
    // Differs from actionToMissingPermission only in which AppNavDirections factory builds the
    // result.
    return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }
}
