/*
 * Static factory for the navigation actions the off timer screen can take. Each method forwards to
 * an AppNavDirections factory and returns its result, passing along a deviceId or
 * MissingPermissionType where the action takes one. The private constructor keeps the class from
 * being instantiated. The destination is set by the factory called in each body, so the method
 * name alone does not show where an action leads.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.offtimer;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class OffTimerFragmentDirections {
  private OffTimerFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections navigateToOffTimerAction() {
      return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections navigateToPlaceholderAction() {
      return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections navigateToDeviceAction(
      @NonNull String deviceId) {
      // deviceId is passed through unchanged, with no check in this class.
      return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections navigateToTimerAction() {
      return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections navigateBackAction() {
      return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections navigateToHomeAction() {
      return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections navigateToSettingsAction() {
      return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections navigateToPermissionsAction() {
      return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections navigateToMissingPermission(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections navigateToMissingPermissionDetail(
      @NonNull MissingPermissionType missingPermissionType) {
    // Takes the same permission type as navigateToMissingPermission but returns the clear-stack
    // variant of the missing-permission directions.
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections navigateToRootAction() {
      return AppNavDirections.toPermissionsDone();
  }
}
