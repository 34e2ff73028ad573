/*
 * Static factories of navigation directions for the moon quick guide: each method forwards to one
 * AppNavDirections factory and returns its result unchanged, so the class keeps no state and its
 * methods can be called in any order.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.moon;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideMoonDirections {
  /**
   * Private so the class is never instantiated; callers use only the static methods.
   */
  private QuickGuideMoonDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToSetupGuide() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionToHome() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetail(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToBluetoothSettings() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToQuickGuideMain() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToProductList() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToTutorial() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToFeedback() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToPermissionMissing(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionDirections(permissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionRequest(
      @NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }

  @NonNull
  public static NavDirections actionToClose() {
    return AppNavDirections.toPermissionsDone();
  }
}
