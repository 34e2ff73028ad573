/*
 * Static NavDirections factories for the scan screens. Most delegate to MainNavigation, and the
 * destination follows the method called there; for example, toHome returns getHomeDirections()
 * while toSettings returns getDevicesDirections(). toScanRetry and toScanFailed instead build
 * ActionOnlyNavDirections from constant action ids and carry no arguments.
 */
package com.bramevel.marshallbt.ui.fragment.scan;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.MainNavigation;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class ScanDirectionsFacade {
  private ScanDirectionsFacade() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toPairingOptions() {
    return MainNavigation.getAudioDirections();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceDetails(
      @NonNull String deviceId) {
    return MainNavigation.getDeviceDirections(deviceId);
  }

  @NonNull
  public static NavDirections toScanDevice() {
    return MainNavigation.getActionOnlyDirections();
  }

  @NonNull
  public static NavDirections toScanRetry() {
    // Each call returns a new action-only direction with a constant id and an empty argument set.
    return new ActionOnlyNavDirections(2131296534);
  }

  @NonNull
  public static NavDirections toHome() {
    return MainNavigation.getHomeDirections();
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toSettings() {
    return MainNavigation.getDevicesDirections();
  }

  @NonNull
  public static NavDirections toSetup() {
    return MainNavigation.getStartDirections();
  }

  @NonNull
  public static NavDirections toFirmwareUpdate() {
    return MainNavigation.getStopDirections();
  }

  @NonNull
  public static NavDirections toHelp() {
    return MainNavigation.getSettingsDirections();
  }

  @NonNull
  public static NavDirections toSupport() {
    return MainNavigation.getInfoDirections();
  }

  @NonNull
  public static NavDirections toGuide() {
    return MainNavigation.getLeaveDirections();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionRationale(
      @NonNull MissingPermissionType missingPermissionType) {
    // The permission type is passed unchanged to MainNavigation.
    return MainNavigation.getMissingPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionDenied(
      @NonNull MissingPermissionType missingPermissionType) {
    return MainNavigation.getMissingPermissionHelpDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections toScanFailed() {
    // Works like toScanRetry but uses a different constant id.
    return new ActionOnlyNavDirections(2131296535);
  }
}
