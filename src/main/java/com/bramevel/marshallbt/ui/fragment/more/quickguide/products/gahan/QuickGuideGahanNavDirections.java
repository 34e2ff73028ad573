/*
 * Offers the same shared navigation actions as QuickGuideGahanMainFragmentDirections, minus the
 * action to the Gahan quick guide screen. Every method is static and returns, unchanged, what the
 * matching static factory on AppNavDirections builds, so the destination and any arguments are
 * decided there.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.gahan;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideGahanNavDirections {
  /**
   * Private, so the class only groups static methods and is never instantiated.
   */
  private QuickGuideGahanNavDirections() {
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToDeviceList() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToHome() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static NavDirections actionToConnect() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToSetup() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionToMain() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static NavDirections actionToPairing() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToQuickGuide() {
    return AppNavDirections.toDeviceList();
  }

  /**
   * deviceId here, and the permission type in the next two methods, are passed straight through
   * with no check in this class.
   */
  @NonNull
  public static AppNavDirections.DeviceConnectingDirections
      actionToDeviceDetail(@NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections
      actionToMissingPermission(@NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections
      actionToMissingPermissionDialog(@NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  /**
   * The destination comes from AppNavDirections.toPermissionsDone; the factory called, not this
   * method's name, fixes where it leads.
   */
  @NonNull
  public static NavDirections actionToSettings() {
    return AppNavDirections.toPermissionsDone();
  }
}
