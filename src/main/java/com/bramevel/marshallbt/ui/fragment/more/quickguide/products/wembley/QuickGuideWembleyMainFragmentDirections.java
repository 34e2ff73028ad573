/*
 * Provides static factories for navigation actions, each returning exactly what the matching
 * AppNavDirections factory returns. It carries the same delegating methods, under the same names,
 * as QuickGuideWembleyFragmentDirections, but has no action class of its own. As a result it holds
 * no state and builds no arguments. Parameters such as deviceId and the MissingPermissionType are
 * passed through unchanged, leaving destination, arguments and action id to AppNavDirections.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.wembley;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideWembleyMainFragmentDirections {
  /**
   * Private, so callers reach this class only through its static methods.
   */
  private QuickGuideWembleyMainFragmentDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections mainFragmentActionOne() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections mainFragmentActionTwo() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionWithDeviceId(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections mainFragmentActionThree() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections mainFragmentActionFour() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections mainFragmentActionFive() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections mainFragmentActionSix() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections mainFragmentActionSeven() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * Both permission factories take the same type but call different AppNavDirections factories, so
   * each returns a different kind of directions object.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionWithPermission(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionWithPermissionRequest(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections mainFragmentActionEight() {
    return AppNavDirections.toPermissionsDone();
  }
}
