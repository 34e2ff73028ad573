/*
 * Static navigation factories for the SoldaNo screen. Each forwards directly to AppNavDirections,
 * with any argument passed on unchanged. The private constructor prevents instantiation.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soldano;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class SoldaNoFragmentDirections {
  private SoldaNoFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toBuilderAction() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionClose() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDevice(
      @NonNull String deviceId) {
    // The deviceId is forwarded unchanged to deviceConnectingDirections.
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToPermissionDialog() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToHome() {
    // Returns AppNavDirections.toSettings().
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToDeviceList() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToSuccess() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToRoot() {
    // Returns AppNavDirections.toDeviceDetail().
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToMissingPermission(
      @NonNull MissingPermissionType missingPermission) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermission);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToMissingPermissionDialog(
      @NonNull MissingPermissionType missingPermission) {
    // Differs from actionToMissingPermission only in using the clear-stack variant.
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermission);
  }

  @NonNull
  public static NavDirections actionBack() {
    // Returns AppNavDirections.toPermissionsDone().
    return AppNavDirections.toPermissionsDone();
  }
}
