/*
 * Gathers static factories that each return a navigation action built by AppNavDirections, so
 * callers here reach shared destinations without naming AppNavDirections themselves. Most take no
 * input. actionToDeviceDetail passes a device id through, and the two permission actions pass a
 * MissingPermissionType through, one asking for the plain variant and one for the clear-stack
 * variant.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class UserManualDirections {
  /**
   * Private, so the class is never instantiated and only its static factories are used.
   */
  private UserManualDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToSpeakerSetup() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionToManualHome() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDeviceDetail(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToManualSettings() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToManualPage() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToManualFaq() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToManualTips() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToManualAbout() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * The permission value is forwarded unchanged, with no null check here.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToPermissionMissing(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionRequest(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections actionToManualSupport() {
    return AppNavDirections.toPermissionsDone();
  }

}
