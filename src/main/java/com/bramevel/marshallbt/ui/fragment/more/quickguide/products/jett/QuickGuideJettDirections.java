/*
 * Exposes static factories that each return a navigation direction built by AppNavDirections, so
 * the quick guide screen can reach app-wide destinations. The class holds no state. Each method
 * only passes its argument, if it has one, to a single AppNavDirections factory. The target comes
 * from the delegated call, not from the method's own name: toHome, for example, returns
 * AppNavDirections.toDeviceDetail().
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.jett;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideJettDirections {
  /**
   * Private constructor so no instance can be created outside the class; every member is static.
   */
  private QuickGuideJettDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections toPrimaryAction() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections toBackToMain() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections toDeviceDetail(@NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections toSecondaryAction() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections toSetupComplete() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections toCancel() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections toNext() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections toHome() {
    return AppNavDirections.toDeviceDetail();
  }

  /**
   * The permission type passed in goes unchanged into the direction for the
   * missing-location-permission screen; toPermissionSettings does the same with the clear-stack
   * variant.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections toPermissionRequest(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections toPermissionSettings(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections toDone() {
    return AppNavDirections.toPermissionsDone();
  }
}
