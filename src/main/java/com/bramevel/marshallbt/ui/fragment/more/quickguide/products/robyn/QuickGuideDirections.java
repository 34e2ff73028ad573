/*
 * Static helpers that each call one AppNavDirections factory and return its result unchanged, so
 * callers get navigation directions without using AppNavDirections directly. The class holds no
 * state, and its private constructor keeps it from being instantiated. The destination is set only
 * by the factory each method calls, not by its name: for example, actionToBack returns
 * toSettings().
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.robyn;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideDirections {
  private QuickGuideDirections() {
  }
  @NonNull
  public static NavDirections actionToMain() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDevice(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToSettings() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionToBack() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionToNext() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionToIntro() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionToFinish() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToHome() {
    return AppNavDirections.addNewDeviceDirections();
  }

  /**
   * Both permission methods pass the MissingPermissionType through unchanged.
   * actionToPermissionRequest uses the ClearStack variant of the same directions.
   */
  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToPermission(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToPermissionRequest(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }

  @NonNull
  public static NavDirections actionToClose() {
    return AppNavDirections.toPermissionsDone();
  }
}
