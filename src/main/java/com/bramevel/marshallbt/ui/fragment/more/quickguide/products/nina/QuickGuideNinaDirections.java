/*
 * Gathers static factories that each return a navigation direction by calling one AppNavDirections
 * factory and handing back its result unchanged. Nothing is stored, so each call yields whatever
 * that factory produces, and the two methods with parameters pass their device id or permission
 * type straight through.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nina;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class QuickGuideNinaDirections {
  /**
   * The private constructor keeps the class from being instantiated, since every member is static.
   */
  private QuickGuideNinaDirections() {
  }

  @NonNull
  public static NavDirections actionFinish() {
    return AppNavDirections.toPermissionsDone();
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections actionToQuickGuideNina() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionBack() {
    return AppNavDirections.toHomescreen();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectingDirections actionToDevice(
      @NonNull String deviceId) {
    return AppNavDirections.deviceConnectingDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.HomescreenDirections actionToPermission() {
    return AppNavDirections.homescreenDirections();
  }

  @NonNull
  public static NavDirections actionMainFragment() {
    return AppNavDirections.toSettings();
  }

  @NonNull
  public static NavDirections actionHome() {
    return AppNavDirections.toPairing();
  }

  @NonNull
  public static NavDirections actionSettings() {
    return AppNavDirections.toDeviceList();
  }

  @NonNull
  public static NavDirections actionTroubleshoot() {
    return AppNavDirections.toDeviceDetail();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections actionToMissingPermission(
      @NonNull MissingPermissionType type) {
    // The permission type goes through unchanged; choosing this method or the clear-stack one
    // below only decides which AppNavDirections factory builds the direction.
    return AppNavDirections.missingLocationPermissionDirections(type);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections actionToMissingPermissionDetails(
      @NonNull MissingPermissionType type) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(type);
  }
}
