/*
 * Static entry points for the navigation actions reachable from this destination, each delegating
 * to the AppNavDirections method of the same name and returning its result unchanged. The private
 * constructor prevents instances, so callers use only the static methods. Arguments such as a
 * device id or a MissingPermissionType are forwarded as given, with no checks in this class.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class MButtonFragmentDirections {
  private MButtonFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections addNewDeviceDirections() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toHomescreen() {
    return AppNavDirections.toHomescreen();
  }

  /**
   * The device id is passed on directly; this method makes no null check of its own.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections deviceConnectingDirections(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections homescreenDirections() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toSettings() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toPairing() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toDeviceList() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toDeviceDetail() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections missingLocationPermissionDirections(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionDirections(missingPermissionType);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections missingLocationPermissionClearStackDirections(
      @NonNull MissingPermissionType missingPermissionType) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(missingPermissionType);
  }

  @NonNull
  public static NavDirections toPermissionsDone() {
    return AppNavDirections.toPermissionsDone();
  }
}
