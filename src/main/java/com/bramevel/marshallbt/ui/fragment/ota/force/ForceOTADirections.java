/*
 * Static navigation helpers for the forced-update screens. Each helper only forwards to one
 * AppNavDirections factory, so the destination is whatever that factory returns; for example,
 * toOTAComplete returns AppNavDirections.toPairing().
 */
package com.bramevel.marshallbt.ui.fragment.ota.force;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class ForceOTADirections {
  /**
   * Private constructor, so the class is used only through its static helpers.
   */
  private ForceOTADirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toOTAErrorFragment() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toOTAHome() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toOTAForceFragment(
      @NonNull String deviceId) {
    // deviceId is passed unchanged to deviceConnectingDirections.
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toOTADeviceDetail() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toOTAReady() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toOTAComplete() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toOTAUpdateFailed() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toOTAPermissionCheck() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toMissingPermission(@NonNull MissingPermissionType permissionType) {
    // The permission type is forwarded unchanged; toPermissionPrompt differs only in using the
    // clear-stack variant.
    return AppNavDirections.missingLocationPermissionDirections(permissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionPrompt(@NonNull MissingPermissionType permissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(permissionType);
  }

  @NonNull
  public static NavDirections toOTAFinish() {
    return AppNavDirections.toPermissionsDone();
  }
}
