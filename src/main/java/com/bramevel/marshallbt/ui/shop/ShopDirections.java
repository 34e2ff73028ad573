/*
 * Static navigation helpers for the shop screen that forward every call to the matching
 * AppNavDirections factory and return its result unchanged.
 */
package com.bramevel.marshallbt.ui.shop;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.bramevel.marshallbt.AppNavDirections;
import com.bramevel.marshallbt.model.MissingPermissionType;

public class ShopDirections {
  /**
   * The private constructor keeps the class static-only.
   */
  private ShopDirections() {
  }

  @NonNull
  public static AppNavDirections.AddNewDeviceDirections addNewDeviceDirections() {
    return AppNavDirections.addNewDeviceDirections();
  }

  @NonNull
  public static NavDirections actionGlobalShopDevice() {
    return AppNavDirections.actionGlobalShopDevice();
  }

  @NonNull
  public static AppNavDirections.DeviceConnectedDirections deviceConnectedDirections(@NonNull String deviceId) {
    return AppNavDirections.deviceConnectedDirections(deviceId);
  }

  @NonNull
  public static AppNavDirections.AppSettingsDirections appSettingsDirections() {
    return AppNavDirections.appSettingsDirections();
  }

  @NonNull
  public static NavDirections actionGlobalShopSearch() {
    return AppNavDirections.actionGlobalShopSearch();
  }

  @NonNull
  public static NavDirections actionGlobalShopOrders() {
    return AppNavDirections.actionGlobalShopOrders();
  }

  @NonNull
  public static NavDirections toDeviceSelection() {
    return AppNavDirections.toDeviceSelection();
  }

  @NonNull
  public static NavDirections toPlaceSelection() {
    return AppNavDirections.toPlaceSelection();
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionDirections missingLocationPermissionDirections(
      @NonNull MissingPermissionType typeToSolve) {
    return AppNavDirections.missingLocationPermissionDirections(typeToSolve);
  }

  @NonNull
  public static AppNavDirections.MissingLocationPermissionClearStackDirections missingLocationPermissionClearStackDirections(
      @NonNull MissingPermissionType typeToSolve) {
    return AppNavDirections.missingLocationPermissionClearStackDirections(typeToSolve);
  }

  @NonNull
  public static NavDirections toPermissionsDone() {
    return AppNavDirections.toPermissionsDone();
  }
}
