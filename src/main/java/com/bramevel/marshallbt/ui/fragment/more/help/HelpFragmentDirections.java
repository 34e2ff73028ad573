/*
 * Gives the help screen its navigation directions as static factory methods, so callers never
 * build direction objects themselves. All methods but the last two return whatever
 * AppNavDirections builds for the matching shared route. Any device id or permission type is
 * passed through unchanged, so the help screen reaches the same routes as the other direction
 * holders here. The last two wrap a resource action id in an ActionOnlyNavDirections, which
 * carries no arguments.
 */
package com.bramevel.marshallbt.ui.fragment.more.help;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class HelpFragmentDirections {
  /**
   * Private so the class is only used through its static methods and is never instantiated.
   */
  private HelpFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections addNewDeviceDirections() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toHomescreen() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections deviceConnectingDirections(
      @NonNull String deviceId) {
    // The device id is forwarded as given, with no checking here.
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
    // The permission type is forwarded unchanged; this method and the clear-stack variant below
    // differ only in which AppNavDirections factory they call.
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

  @NonNull
  public static NavDirections actionToHelpOne() {
    // Running this performs the actionToHelpOne action with an empty argument bundle; each call
    // returns a new object.
    return new ActionOnlyNavDirections(R.id.actionToHelpOne);
  }

  @NonNull
  public static NavDirections actionToHelpTwo() {
    return new ActionOnlyNavDirections(R.id.actionToHelpTwo);
  }
}
